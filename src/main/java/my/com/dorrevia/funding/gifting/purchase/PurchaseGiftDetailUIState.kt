/*
 * Holds the gift purchase detail state: a loading flag, optional gift details with their
 * denominations, and an out-of-stock flag.
 */
package my.com.dorrevia.funding.gifting.purchase

data class PurchaseGiftDetailUIState(
    val isLoading: Boolean,
    val data: Data? = null,
    val showOutOfStock: Boolean
) {
    data class Data(
        val giftName: String,
        val expiryDate: String,
        val giftLogoUrl: String,
        val whereToUse: String,
        val howDoesItWork: String,
        val tncUrl: String,
        val faqUrl: String,
        val list: List<GiftDenomination>,
        val selectedDenomination: GiftDenomination?,
    )

    /**
     * This is not a data class, so two denominations are equal only by reference, not by matching
     * amount and id.
     */
    class GiftDenomination(val amount: String, val id: String, val enabled: Boolean = true)
}
