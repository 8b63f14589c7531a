/*
 * Lists the text the order detail screen shows. Fixed strings are properties, and text that must
 * embed a value is a function taking that value.
 */
package my.com.dorrevia.near_me.ui.order_detail

interface OrderDetailI18n {
    val title: String

    val orderSuccessStatus: String
    val orderFailedStatus: String
    val orderProcessStatus: String

    /**
     * The implementation builds the success description from the given validity time string.
     */
    fun getOrderSuccessDesc(validateTime: String): String
    val orderProcessDesc: String
    val orderFailedDesc: String

    val totalPaymentLabel: String

    val orderIDLabel: String
    val createTimeLabel: String
    val paymentMethodLabel: String
    val paymentInfoTitle: String

    val validTime: String
    val orderInfoTitle: String
    /**
     * The implementation builds the view-more label from the count of entries still hidden.
     */
    fun getViewMore(remainingCount: Int): String
    val viewLess: String

    val tryAgainDesc: String
    val viewMyVoucherDesc: String
    val exploreMoreVoucherDesc: String
    val doneDesc: String

    val exploreMoreVoucherTitle: String
}
