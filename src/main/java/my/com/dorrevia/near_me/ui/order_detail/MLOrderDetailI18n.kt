/*
 * Resolves every OrderDetailI18n string through translate, passing a dotted key and an English
 * default text for each one. Each property is a custom getter, so the lookup runs again on every
 * read instead of once at construction. getViewMore and getOrderSuccessDesc each fetch a template
 * containing a $$$0$$$ placeholder. They then hand that template to TNGLangPlaceHolderBuilder,
 * built with a single argument, and return the result of its build call.
 */
package my.com.dorrevia.near_me.ui.order_detail

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate

internal class MLOrderDetailI18n : OrderDetailI18n {
    override val orderInfoTitle: String
        get() = translate(key = "near.me.order.detail.orderinfo.title", default = "Order Info")
    override val orderIDLabel: String
        get() = translate(key = "near.me.order.detail.orderid.label", default = "Order ID")
    override val createTimeLabel: String
        get() = translate(key = "near.me.order.detail.createdtime.label", default = "Created Time")
    override val paymentInfoTitle: String
        get() = translate(key = "near.me.order.detail.paymentinfo.title", default = "Payment Info")
    override val totalPaymentLabel: String
        get() = translate(
            key = "near.me.order.detail.totalpayment.label",
            default = "Total Payment"
        )
    override val paymentMethodLabel: String
        get() = translate(
            key = "near.me.order.detail.paymentmethod.label",
            default = "Payment Method"
        )

    /**
     * The count is passed as its decimal text, so 3 becomes "3", the single argument for the
     * template's $$$0$$$ slot.
     */
    override fun getViewMore(remainingCount: Int): String {
        val msg = translate(
            key = "near.me.order.detail.viewmore.button.title",
            default = "View $$$0$$$ more"
        )
        return TNGLangPlaceHolderBuilder(remainingCount.toString())
            .build(msg)
    }

    override val viewLess: String
        get() = translate(
            key = "near.me.order.detail.viewless.button.title",
            default = "View less"
        )

    /**
     * validateTime is inserted exactly as received, with no formatting here, so callers must pass
     * the validity text already formatted for display.
     */
    override fun getOrderSuccessDesc(validateTime: String): String {
        val msg = translate(
            key = "near.me.order.detail.successful.desc",
            default = "Voucher purchased, use this voucher before $$$0$$$."
        )
        // 构建后的消息
        return TNGLangPlaceHolderBuilder(validateTime)
            .build(msg)
    }

    /**
     * The status and description strings come in pairs for the successful, processing and
     * unsuccessful states. The successful description is a method rather than a property because
     * it embeds validateTime.
     */
    override val orderSuccessStatus: String
        get() = translate(
            key = "near.me.order.detail.status.successful",
            default = "Order Successful!"
        )
    override val orderProcessDesc: String
        get() = translate(
            key = "near.me.order.detail.processing.desc",
            default = "Please check back later. We’ll notify you as soon as your order is successfully processed."
        )
    override val orderProcessStatus: String
        get() = translate(
            key = "near.me.order.detail.status.processing",
            default = "Processing Order."
        )
    override val orderFailedDesc: String
        get() = translate(
            key = "near.me.order.detail.unsuccessful.desc",
            default = "Something unexpected has occurred. Please try again."
        )
    override val orderFailedStatus: String
        get() = translate(
            key = "near.me.order.detail.status.unsuccessful",
            default = "Order Unsuccessful."
        )
    override val exploreMoreVoucherTitle: String
        get() = translate(
            key = "near.me.order.detail.exploremore.title",
            default = "Explore more vouchers around you"
        )
    override val exploreMoreVoucherDesc: String
        get() = translate(
            key = "near.me.order.detail.exploremore.button.title",
            default = "Explore more voucher"
        )
    override val viewMyVoucherDesc: String
        get() = translate(
            key = "near.me.order.detail.viewmyvoucher.button.title",
            default = "View my voucher"
        )
    override val title: String
        get() = translate(
            key = "near.me.order.detail.title",
            default = "Order Details"
        )
    override val tryAgainDesc: String
        get() = translate(
            key = "near.me.order.detail.tryagain.button.title",
            default = "Try again"
        )
    override val doneDesc: String
        get() = translate(
            key = "near.me.order.detail.done.button.title",
            default = "Done"
        )

    /**
     * Unlike the others, this key sits under the voucher order summary namespace rather than the
     * order detail one, so this label shows whatever text that key holds.
     */
    override val validTime: String
        get() = translate(key = "near.me.voucher.order.summary.validtime.desc", default = "Validity:")
}
