/*
 * Declares the strings the voucher redeem screen needs on top of VoucherDetailI18n. It also
 * declares one formatter that builds the redeem note around a caller-supplied time.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import my.com.dorrevia.near_me.ui.voucher.VoucherDetailI18n

interface VoucherRedeemI18n : VoucherDetailI18n {
    val title: String
    val validTimeText: String
    val voucherCodeText: String
    val voucherCodeCopiedText: String
    val timeOutText: String
    val voucherRedeemedText: String
    val timeLeftText: String
    val redeemTimeText: String
    val orderIdText: String
    val buttonViewCodeText: String
    val buttonDoneText: String
    val buttonRedeemText: String
    val redeemInfoText: String
    val showToStaffText: String
    /**
     * Implementations return the whole sentence with time already inserted.
     */
    fun getRedeemInfoDesc(time: String): String
}
