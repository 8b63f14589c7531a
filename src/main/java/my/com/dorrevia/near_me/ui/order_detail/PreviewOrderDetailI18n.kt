/*
 * Supplies fixed English text for the OrderDetailI18n labels, messages and button captions of the
 * order detail screen, with no lookup or locale handling.
 */
package my.com.dorrevia.near_me.ui.order_detail

class PreviewOrderDetailI18n : OrderDetailI18n {

    override val title: String
        get() = "Order Details"
    override val orderIDLabel: String
        get() = "Order ID"
    override val createTimeLabel: String
        get() = "Created Time"
    override val orderInfoTitle: String
        get() = "Order Info"
    override val paymentInfoTitle: String
        get() = "Payment Info"
    override val paymentMethodLabel: String
        get() = "Payment Method"
    override val totalPaymentLabel: String
        get() = "Total Payment"
    /**
     * The count is inserted as given, so getViewMore(3) returns "View 3 more".
     */
    override fun getViewMore(remainingCount: Int): String {
        return "View $remainingCount more"
    }

    override val viewLess: String
        get() = "View less"
    /**
     * Only the label with its trailing colon; the time itself is not part of this text.
     */
    override val validTime: String
        get() = "Validity:"
    /**
     * The processing status and its description form one pair; the failed status and its
     * description below form another.
     */
    override val orderProcessStatus: String
        get() = "Processing Order."
    override val orderProcessDesc: String
        get() = "Please check back later. We’ll notify you as soon as your order is successfully processed."
    override val orderSuccessStatus: String
        get() = "Order Successful!"
    /**
     * The argument is inserted unformatted, so "noon" gives "Voucher purchased, use this voucher
     * before noon."
     */
    override fun getOrderSuccessDesc(validateTime: String): String {
       return "Voucher purchased, use this voucher before $validateTime."
    }
    override val orderFailedStatus: String
        get() = "Order Unsuccessful."
    override val orderFailedDesc: String
        get() = "Something unexpected has occurred. Please try again."
    override val tryAgainDesc: String
        get() = "Try again"
    override val doneDesc: String
        get() = "Done"
    override val viewMyVoucherDesc: String
        get() = "View my voucher"
    override val exploreMoreVoucherTitle: String
        get() = "Explore more vouchers around you"
    override val exploreMoreVoucherDesc: String
        get() = "Explore more voucher"
}
