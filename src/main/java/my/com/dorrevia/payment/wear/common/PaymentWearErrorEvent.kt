/*
 * Error kinds in the wear binding flow; the error handler maps each one to text, an image, a
 * layout mode and an optional tracker.
 */
package my.com.dorrevia.payment.wear.common

enum class PaymentWearErrorEvent {
    PERMISSION_RJ,
    BLUETOOTH_OFF,
    INVALID_QR,
    OUT_OF_SUPPORT_QR,
    NOT_SUPPORT_QR,
    NOT_PAIRED,
    ACCOUNT_BIND_OTHER,
    RISK_ACCOUNT_LOCK,
    UNBIND,
    LEAVE,
    RPC_FAIL,
    BLUETOOTH_CONNECT_FAIL,
    LIMIT, // 限流
    WEAK_CONNECTION,
    VERIFY_FAIL,
    GENERIC
}
