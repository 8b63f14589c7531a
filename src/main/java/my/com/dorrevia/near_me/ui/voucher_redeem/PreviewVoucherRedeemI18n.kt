/*
 * Supplies fixed English texts for the voucher redeem screen. Building on PreviewVoucherDetailI18n
 * lets one object serve both VoucherRedeemI18n and the detail strings that interface extends.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import my.com.dorrevia.near_me.ui.voucher.PreviewVoucherDetailI18n

class PreviewVoucherRedeemI18n : PreviewVoucherDetailI18n(), VoucherRedeemI18n {
    override val title: String = "Voucher Details"
    override val validTimeText: String = "Valid Time:"
    override val voucherCodeText: String = "Voucher Code"
    override val voucherCodeCopiedText: String = "Voucher code copied"
    override val timeOutText: String = "Time out";
    override val voucherRedeemedText: String = "Voucher Redeemed!"
    override val timeLeftText: String = "Time left"
    override val redeemTimeText: String = "Redeem Time"
    override val orderIdText: String = "Order ID"
    override val buttonViewCodeText: String = "View Code"
    override val buttonDoneText: String = "Done"
    override val buttonRedeemText: String = "Swipe to Redeem"
    /**
     * The trailing space after the colon is part of the value.
     */
    override val redeemInfoText: String = "Important Note: "
    override val showToStaffText: String =
        "For in-store use, show this to the cashier. For app or website redemption, apply the voucher code at checkout."

    /**
     * Puts time straight into the sentence as a minute count: passing "15" gives "A 15-minute
     * timer will start after swiping".
     */
    override fun getRedeemInfoDesc(time: String): String {
        return "Once you swipe, this voucher will be used. Show it to outlet staff before swiping. A $time-minute timer will start after swiping, use it before it expires."
    }

}
