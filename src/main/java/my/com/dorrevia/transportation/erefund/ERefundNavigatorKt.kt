/*
 * Default e-refund URLs, used when ERefundAmcsCenter returns a null or blank URL.
 */
@file:JvmName("ERefundNavigatorKt")

package my.com.dorrevia.transportation.erefund

const val E_REFUND_MAIN_URL = "https://www.wallet.example/customer-service/erefund/"
const val E_REFUND_TNGCARD_URL = "https://customerservice.wallet.example/erefund/"
