/*
 * Supplies the checkout strings by looking each one up with translate, passing a key and English
 * default text. The stock-limit description is the only entry that takes input: it translates a
 * template first, then fills in the remaining quantity through TNGLangPlaceHolderBuilder.
 */
package my.com.dorrevia.near_me.ui.checkout

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate

internal class MLCheckoutI18n : CheckoutI18n {
    /**
     * Every property is a getter, so translate runs on each read instead of once when the object
     * is built.
     */
    override val title: String
        get() = translate("near.me.voucher.order.summary.title", "Order Summary")
    override val quantity: String
        get() = translate("near.me.voucher.order.summary.quantity.desc", "Quantity")
    override val validTime: String
        get() = translate("near.me.voucher.order.summary.validtime.desc", "Validity:")
    override val paymentDetails: String
        get() = translate("near.me.voucher.order.summary.payment.title", "Payment Details")
    override val cancel: String
        get() = translate("near.me.voucher.order.summary.limit.alert.nagbutton.desc", "Cancel")
    override val updateCart: String
        get() = translate("near.me.voucher.order.summary.limit.alert.posbutton.desc", "Update Cart")
    override val buyNow: String
        get() = translate("near.me.voucher.order.summary.buy.button.title", "Buy now")
    override val gotIt: String
        get() = translate("near.me.voucher.order.summary.outstock.button.desc", "Got it")
    override val totalAmount: String
        get() = translate("near.me.voucher.order.summary.totalamount.desc", "Total Amount Payable")
    override val outOfStockTitle: String
        get() = translate(
            "near.me.voucher.order.summary.outstock.title",
            "Item is out of stock"
        )
    override val outOfStockDesc: String
        get() = translate(
            "near.me.voucher.order.summary.outstock.desc",
            "Stay tuned, it’ll be restocked soon!"
        )
    override val attemptTooManyTitle: String
        get() = translate(
            "near.me.voucher.order.summary.many.attempts",
            "Too many attempts"
        )
    override val attemptTooManyDesc: String
        get() = translate(
            "near.me.voucher.order.summary.many.attempts.desc",
            "There were a few unsuccessful purchase attempts. You can try again later."
        )
    override val stockLimitTitle: String
        get() = translate(
            "near.me.voucher.order.summary.limit.alert.title",
            "Limited vouchers remaining"
        )

    /**
     * The template is translated before the number goes in, so the same value reaches whichever
     * text is returned. quantityRemain is passed as its decimal string to
     * TNGLangPlaceHolderBuilder, which builds the final text from that template.
     * PreviewCheckoutI18n writes the same sentence directly: for example, 3 gives "Only 3 left.
     * Purchase now before they’re gone!".
     */
    override fun getStockLimitDesc(quantityRemain: Int): String {
        val tempTransText = translate(
            "near.me.voucher.order.summary.limit.alert.desc",
            "Only $$\$0$$\$ left. Purchase now before they’re gone!"
        )
        return TNGLangPlaceHolderBuilder(quantityRemain.toString()).build(tempTransText)
    }
}
