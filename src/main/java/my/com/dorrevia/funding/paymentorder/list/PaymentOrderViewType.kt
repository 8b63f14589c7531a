/*
 * Integer view type codes the payment order adapter assigns to each row kind.
 */
package my.com.dorrevia.funding.paymentorder.list

enum class PaymentOrderViewType(val value: Int) {
    HEADER(1),
    PAYMENT_METHOD(2),
    PAYMENT_METHOD_STATIC(3),
    CREDIT_CARD(4),
    EMPTY_CREDIT_CARD(5),
    CREDIT_CARD_NOTE(6)
}
