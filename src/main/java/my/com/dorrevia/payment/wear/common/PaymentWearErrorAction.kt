/*
 * Choices the error fragment reports back through the observer given to
 * showPaymentWearErrorFragment.
 */
package my.com.dorrevia.payment.wear.common

enum class PaymentWearErrorAction {
    GO_SETTING,
    GO_PERMISSTION_SETTING,
    UPDATE,
    LEAVE,
    CLOSE,
    RETRY,
    NOTHING
}
