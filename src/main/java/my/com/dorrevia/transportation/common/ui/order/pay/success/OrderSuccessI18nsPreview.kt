/*
 * Fixed English texts for the order success screens, implementing IOrderSuccessI18ns with no copy
 * lookup or lifecycle; the card and RFID parts come from their own preview classes.
 */
package my.com.dorrevia.transportation.common.ui.order.pay.success

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.card.ui.order.pay.success.CardOrderSuccessI18nPreview
import my.com.dorrevia.transportation.card.ui.order.pay.success.ICardOrderSuccessI18n
import my.com.dorrevia.transportation.rfid.ui.order.pay.success.IRfidOrderSuccessI18n
import my.com.dorrevia.transportation.rfid.ui.order.pay.success.RfidOrderSuccessI18nPreview

/**
 * Kept out of the generated Jacoco coverage report.
 */
@ExcludeFromGeneratedJacocoReport
class OrderSuccessI18nsPreview : IOrderSuccessI18ns {

    /**
     * Each getter returns a literal, so the screens show the same text in any language.
     */
    override val commonI18n: IOrderSuccessI18n = object : IOrderSuccessI18n {
        override val btnViewOrder: String get() = "View Order"
        override val paymentStatus: String get() = "Payment successful"
        override val titleDateTime: String get() = "Date/Time"
        override val titleEWalletReferenceNo: String get() = "eWallet Reference No."
        override val titlePaymentMethod: String get() = "Payment Method"
    }

    override val cardI18n: ICardOrderSuccessI18n = CardOrderSuccessI18nPreview()

    override val rfidI18n: IRfidOrderSuccessI18n = RfidOrderSuccessI18nPreview()
}
