/*
 * Open class with three string fields, each defaulting to an empty string rather than null.
 */
package my.com.dorrevia.payment.api.bean

open class InsufficientBalanceResult {

    var orderAmount: String = ""

    var checkInsufficientBalance: String = ""

    var balance: String = ""
}
