/*
 * Decides whether each top-up and pay module is on for the current user, based on the
 * "topup_pay_v1" remote config. Each module getter passes its model name to isTopUpPayEnabled,
 * which fetches the config anew and delegates to isTopUpPayEnable. That method searches "module"
 * for a matching key and otherwise uses the top-level "switch". The chosen gray-scale string and
 * the stored mobile number then go to patternMatching.
 */
package my.com.dorrevia.common.aliservice.amcs

import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.provideIMobileInfoStorage

object TopupPayAmcsCenter {

    private const val TOP_UP_PAY_PREPAID_MODEL = "prepaid"

    private const val TOP_UP_PAY_POSTPAID_MODEL = "postpaid"

    private const val TOP_UP_PAY_BILLERS_MODEL = "billers"

    private const val TOP_UP_PAY_GAME_CREDIT_MODEL = "game_credit"

    private const val TOP_UP_PAY_RIFD_TAG_PURCHASE_MODEL = "rifd_tag_purchase"

    private const val TOP_UP_PAY_CASHIER_MODEL = "cashier"

    private const val TOP_UP_PAY_P2P_SELLER = "p2p_seller"

    /**
     * Public so code outside this object can refer to the same config key.
     */
    const val TOP_UP_SWITCH = "topup_pay_v1"

    private fun isTopUpPayEnable(type: String?, jsonObject: JSONObject?): Boolean {
        LogUtils.d("topup_pay_v1 ---> $jsonObject")
        // Without a config, every module reads as off.
        if (jsonObject == null) {
            return false
        }
        val mobileNumber = provideIMobileInfoStorage().queryMobileNumber()
        if (!type.isNullOrEmpty()) {
            // An unreadable "module" value is logged and skipped, so the "switch" fallback still
            // applies.
            val module = try {
                jsonObject.getJSONObject("module")
            } catch (ex: Exception) {
                LogUtils.e(ex)
                null
            }
            // A key matches when it contains the type as a substring. A key "prepaid,billers"
            // therefore serves both "prepaid" and "billers". The first match found returns from
            // isTopUpPayEnable.
            module?.keys?.forEach { key ->
                if (key.contains(type)) {
                    return patternMatching(grayScaleValue = module.getString(key), compareValue = mobileNumber)
                }
            }
        }
        return patternMatching(grayScaleValue = jsonObject.getString("switch"), compareValue = mobileNumber)
    }

    fun isPrepaidOpen(): Boolean {
        return isTopUpPayEnabled(TOP_UP_PAY_PREPAID_MODEL)
    }

    fun isPostpaidOpen(): Boolean {
        return isTopUpPayEnabled(TOP_UP_PAY_POSTPAID_MODEL)
    }

    fun isBillersOpen(): Boolean {
        return isTopUpPayEnabled(TOP_UP_PAY_BILLERS_MODEL)
    }

    fun isGameCreditOpen(): Boolean {
        return isTopUpPayEnabled(TOP_UP_PAY_GAME_CREDIT_MODEL)
    }

    fun isRfidOpen(): Boolean {
        return isTopUpPayEnabled(TOP_UP_PAY_RIFD_TAG_PURCHASE_MODEL)
    }

    fun isCashierOpen(): Boolean {
        return isTopUpPayEnabled(TOP_UP_PAY_CASHIER_MODEL)
    }

    fun isP2pSeller(): Boolean {
        return isTopUpPayEnabled(TOP_UP_PAY_P2P_SELLER)
    }

    /**
     * Passing null or an empty type skips the module lookup and uses only "switch".
     */
    fun isTopUpPayEnabled(type: String?): Boolean {
        val jsonObject = getJSONObjectConfig(TOP_UP_SWITCH)
        return isTopUpPayEnable(type, jsonObject)
    }
}
