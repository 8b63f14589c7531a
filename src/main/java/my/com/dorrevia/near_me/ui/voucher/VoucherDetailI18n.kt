/*
 * Declares the localized text for voucher detail: fixed titles and labels as properties, plus
 * functions that format an outlet count, sold count or purchase limit.
 */
package my.com.dorrevia.near_me.ui.voucher

interface VoucherDetailI18n {
    val storeInfoTitle: String
    fun getViewAllOutletsText(count: Int): String
    val validityTitle: String
    val FAQTitle: String
    val termsAndConditionsTitle: String
    val howToUseTitle: String
    val buyVoucherDesc: String
    val redeemVoucherDesc: String
    val visitStoreDesc: String
    fun getSoldCountDesc(soldCount: String): String
    val purchaseLimitDesc: String
    fun getLimitInfoDesc(limit: String): String
    val buyNowButtonText: String

}
