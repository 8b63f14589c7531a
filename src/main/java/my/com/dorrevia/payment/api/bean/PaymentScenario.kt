/*
 * The scenario values that isSupportLoyaltyPromotion branches on.
 */
package my.com.dorrevia.payment.api.bean

//每一个值表示一个业务场景
enum class PaymentScenario {
    DUITNOW_CROSS_BORDER,
    DUITNOW_SME_ON_US,
    DUITNOW_SME_OFF_US,
    TNGD_SME,
    TPA,
    A_PLUS_CROSS_BORDER,
    BIZ_TRADER_QR_BUNDLE,
    RFID_PURCHASE,
    EV2_PURCHASE
}
