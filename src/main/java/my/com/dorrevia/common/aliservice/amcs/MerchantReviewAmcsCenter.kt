/*
 * Decides whether merchant review is enabled for the current user, optionally for a named scope.
 * The review JSON config is fetched and a scope-specific rule is sought under module_scenario;
 * otherwise global_review_enabled is used. The chosen rule string is then matched against the
 * stored mobile number.
 */
package my.com.dorrevia.common.aliservice.amcs

import androidx.annotation.VisibleForTesting
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.provideIMobileInfoStorage

object MerchantReviewAmcsCenter {
    private const val TAG = "MerchantReviewAmcsCenter"
    private const val SME_SCOPE = "sme"
    private const val CSCANB_DUITNOW_ONUS_SCOPE = "duitnowOnUs"
    private const val TPA_SCOPE = "tpa"
    private const val MY_PENDING_REVIEWS_SCOPE = "pendingReview"
    private const val UNVERIFIED_REVIEW_SCOPE = "unPaidReview"
    private const val MERCHANT_REVIEW_SWITCH = "merchant_service_review"

    private const val GLOBAL_REVIEW_ENABLED = "global_review_enabled"

    private const val MODULE_SCENARIO = "module_scenario"

    private fun isUserMerchantEnable(scope: String?, jsonObject: JSONObject?): Boolean {
        LogUtils.d("$TAG scope is $scope ,json = $jsonObject ")

        // A missing config turns review off for every scope.
        if (jsonObject == null) return false


        val mobileNumber = provideIMobileInfoStorage().queryMobileNumber()

        if (!scope.isNullOrEmpty()) {
            var moduleScenario: JSONObject? = null
            try {
                // A module_scenario that is not an object is logged and treated as absent, so the
                // global rule applies.
                moduleScenario = jsonObject.getJSONObject(MODULE_SCENARIO)
            } catch (e: Exception) {
                LogUtils.e(e)
            }
            // Keys hold comma-separated scopes: key "sme,tpa" with scope "tpa" matches, and that
            // key's value is the rule matched. The first matching key in iteration order wins.
            moduleScenario?.keys?.forEach { mo ->
                val split = mo.split(",")
                for (s in split) {
                    if (s == scope) {
                        return patternMatching(moduleScenario.getString(mo), mobileNumber)
                    }
                }
            }
        }
        // Reached when there is no scope or no key lists it.
        return patternMatching(jsonObject.getString(GLOBAL_REVIEW_ENABLED), mobileNumber)
    }

    @VisibleForTesting
    fun isUserMerchantReviewEnable(scope: String? = null): Boolean {
        val value: JSONObject? = getJSONObjectConfig(MERCHANT_REVIEW_SWITCH)
        return isUserMerchantEnable(scope, value)
    }

    fun isDuitNowReview(): Boolean = isUserMerchantReviewEnable(CSCANB_DUITNOW_ONUS_SCOPE)

    fun isPendingReview(): Boolean = isUserMerchantReviewEnable(MY_PENDING_REVIEWS_SCOPE)

    fun isSmeMerchantReview(): Boolean = isUserMerchantReviewEnable(SME_SCOPE)

    fun isTpaMerchantReview(): Boolean = isUserMerchantReviewEnable(TPA_SCOPE)

    fun isUnPaidReview(): Boolean = isUserMerchantReviewEnable(UNVERIFIED_REVIEW_SCOPE)

}
