package my.com.dorrevia.transportation.common.ui.order.pay.success

/**
 * Texts of the order success screen that every product shares.
 */
interface IOrderSuccessI18n {
    val btnViewOrder: String
    val paymentStatus: String
    val titleDateTime: String
    val titleEWalletReferenceNo: String
    val titlePaymentMethod: String
}
