/*
 * A holder for one payment's outcome, with a method label and nullable details.
 */
package my.com.dorrevia.payment.scanqr.repository

/**
 * PaymentResult
 */
class PaymentResult {
    var payMethod: String = ""
    var amount: String? = null
    var dateTime: String? = null
    var currency: String? = null
    var ppuPay: Boolean = false
    var eWalletNo: String? = null
}
