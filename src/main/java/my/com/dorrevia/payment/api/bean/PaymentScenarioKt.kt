/*
 * Gives a yes or no answer for each PaymentScenario.
 */
@file:JvmName("PaymentScenarioKt")

package my.com.dorrevia.payment.api.bean

import my.com.dorrevia.common.aliservice.amcs.PromotionAmcsCenter

//支付场景是否支持AMCS的忠诚度促销
fun PaymentScenario.isSupportLoyaltyPromotion(): Boolean {
    // Because of the else branch, a scenario added to the enum later returns false without any
    // compile error.
    return when (this) {
        PaymentScenario.DUITNOW_CROSS_BORDER,
        PaymentScenario.DUITNOW_SME_ON_US,
        PaymentScenario.TNGD_SME,
        PaymentScenario.TPA,
        PaymentScenario.A_PLUS_CROSS_BORDER -> true
        // This is the only answer that is not fixed. It is asked of PromotionAmcsCenter on every
        // call, while BIZ_TRADER_QR_BUNDLE, RFID_PURCHASE and EV2_PURCHASE return false.
        PaymentScenario.DUITNOW_SME_OFF_US -> PromotionAmcsCenter.isDuitnowOffUsSupportLoyalty()
        else -> false
    }
}
