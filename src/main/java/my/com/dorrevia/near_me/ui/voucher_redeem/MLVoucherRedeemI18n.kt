/*
 * Supplies the redeem screen's display texts by calling translate with a key and an English
 * default for each. The class inherits MLVoucherDetailI18n and implements VoucherRedeemI18n, so
 * the redeem screen gets both the inherited detail texts and these redeem texts.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.near_me.ui.voucher.MLVoucherDetailI18n

class MLVoucherRedeemI18n(): MLVoucherDetailI18n(), VoucherRedeemI18n {
    /**
     * Each text is a custom getter, so translate is called again on every read and nothing is
     * cached.
     */
    override val title: String
        get() = translate("near.me.voucher.redeem.title", "Voucher Details")
    override val showToStaffText: String
        get() = translate("near.me.voucher.redeem.dialog.show.staff.desc", "For in-store use, show this to the cashier. For app or website redemption, apply the voucher code at checkout.")
    override val voucherCodeCopiedText: String
        get() = translate("near.me.voucher.redeem.voucher.code.copy.tips", "Voucher code copied")
    override val buttonRedeemText: String
        get() = translate("near.me.voucher.redeem.swipe.button.desc", "Swipe to Redeem")
    override val buttonDoneText: String
        get() = translate("near.me.voucher.redeem.done.button.desc", "Done")
    override val buttonViewCodeText: String
        get() = translate("near.me.voucher.redeem.view.code.button.desc", "View Code")
    override val voucherRedeemedText: String
        get() = translate("near.me.voucher.redeem.dialog.voucher.redeemed.title", "Voucher Redeemed!")
    override val timeLeftText: String
        get() = translate("near.me.voucher.redeem.dialog.time.left.desc", "Time left")
    override val voucherCodeText: String
        get() = translate("near.me.voucher.redeem.dialog.voucher.code.title", "Voucher Code")
    override val orderIdText: String
        get() = translate("near.me.voucher.redeem.dialog.orderid.title", "Order ID")
    override val timeOutText: String
        get() = translate("near.me.voucher.redeem.dialog.time.out.desc", "Time out")
    /**
     * This key sits under the order summary namespace, unlike the other redeem keys.
     */
    override val validTimeText: String
        get() = translate("near.me.voucher.order.summary.validtime.desc", "Validity:")
    override val redeemInfoText: String
        get() = translate("near.me.voucher.redeem.swipe.note.title", "Important Note: ")
    /**
     * The time argument is given to TNGLangPlaceHolderBuilder, and build receives the translated
     * text. In the default wording the $$$0$$$ marker stands where the minute count goes, so time
     * is expected to be a number of minutes.
     */
    override fun getRedeemInfoDesc(time: String): String {
        return TNGLangPlaceHolderBuilder(time).build(translate("near.me.voucher.redeem.swipe.note.desc", "Once you swipe, this voucher will be used. Show it to outlet staff before swiping. A $$$0$$$-minute timer will start after swiping, use it before it expires."))
    }
    override val redeemTimeText: String
        get() = translate("near.me.voucher.redeem.dialog.redeem.time.title", "Redeem Time")
}
