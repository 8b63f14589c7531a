/*
 * Names the stages and outcomes of binding a wearable: initialisation, binding, verification, weak
 * connection and fail limit.
 */
package my.com.dorrevia.payment.wear.common

enum class PaymentWearBindEvent {
    WEAK_CONNECTION,
    FAIL_LIMIT,
    START_INIT,
    INITING,
    INIT_SUCCESS,
    INIT_FAIL,
    BINDING,
    BIND_FAIL,
    BIND_SUCCESS,
    VERIFICATING,
    VERIFY_SUCCESS,
    VERIFY_FAIL
}
