package my.com.dorrevia.near_me.ui

/**
 * Texts shared by the near-me voucher cards.
 */
interface ICommonI18n {
    fun voucherLabel(): String
}
