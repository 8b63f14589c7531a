/*
 * Lists the two local payment types, QRPAY and BLUETAP, as enum constants.
 */
package my.com.dorrevia.payment.consolidated

enum class LocalPayType {
    QRPAY,

    BLUETAP
}
