package my.com.dorrevia.near_me.ui.voucher

/**
 * Supplies the voucher detail screen's display strings, so the screen holds no fixed text of its
 * own.
 */
interface VoucherDetailI18n {
    fun getStoreInfoTitle(): String
    fun getViewAllOutletsText(count: Int): String
    fun getValidityTitle(): String
    fun getFAQTitle(): String
    fun getTermsAndConditionsTitle(): String
    fun getHowToUseTitle(): String
    fun getBuyVoucherDesc(): String
    fun getRedeemVoucherDesc(): String
    fun getVisitStoreDesc(): String
    fun getSoldCountDesc(soldCount: String): String
    fun getPurchaseLimitDesc(): String
    fun getLimitInfoDesc(limit: String): String
    fun getBuyNowButtonText(): String

}
