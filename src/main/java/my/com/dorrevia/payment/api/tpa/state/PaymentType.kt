/*
 * Three payment kinds; their ordinals follow declaration order, so reordering changes them.
 */
package my.com.dorrevia.payment.api.tpa.state

enum class PaymentType {
    DUITNOW_QR,
    DUITNOW_CB_DYNAMIC,
    SME,
}
