/*
 * Supplies the localized button texts for near-me payment results. Each getter calls `translate`
 * on every access, passing a key and an English default.
 */
package my.com.dorrevia.payment.nearme

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.multilingual.translate

@StabilityInferred(parameters = 1)
class NearMePayResultI18n {
    val backMerchantDesc: String
        get() = translate(
            "near.me.pay.result.back.to.merchant.desc",
            "Back to merchant"
        )

    val tryAgainDesc: String
        get() = translate(
            "near.me.pay.result.try.again.desc",
            "Try Again"
        )

    val cancelDesc: String
        get() = translate(
            "near.me.pay.result.cancel.desc",
            "Cancel"
        )
}
