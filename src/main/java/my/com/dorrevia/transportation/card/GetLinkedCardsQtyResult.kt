package my.com.dorrevia.transportation.card

import my.com.dorrevia.common.internal.mpaascore.MpResult

/**
 * Every field defaults to zero or false, so a response without them reads as no linked cards and
 * no consent.
 */
class GetLinkedCardsQtyResult : MpResult() {
    /**
     * Linked card count.
     */
    var linkedCardQty: Int = 0

    /**
     * True if the user consented to TNG card data sharing.
     */
    var tngCardDataSharingConsent: Boolean = false

    /**
     * True if the user consented to toll auto-deduction.
     */
    var tollAutoDeductConsent: Boolean = false

}
