/*
 * Payment flows a cashier can be opened for; GoToCashierPay carries one of these values.
 */
package my.com.dorrevia.payment.api.tpa.state

enum class CashierPaymentType {
    DUITNOW_QR,
    DUITNOW_QR_CROSSBORDER_STATIC,
    SME,
    SUBSIDY,
    TPA,
    GN_TPA,
    NEAR_ME
}
