/*
 * Reports milestones of the user-id payment flow as behaviour events through EventTrack, all under
 * the fixed biz type TPA_USERID. Each call builds a string-to-string property map, turning Boolean
 * arguments into "true" or "false" text, and passes null as the last argument. The object keeps no
 * state, so its methods can be called in any order.
 */
package my.com.dorrevia.payment.api.tpa.spm

import androidx.collection.arrayMapOf
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

object TPAUserIdTracker {
    private const val BIZ_TYPE = "TPA_USERID"

    /**
     * Sends an empty property map, so only the event name identifies this event.
     */
    fun onInitializeComponent() {
        val propertiesMap = arrayMapOf<String, String>()
        EventTrack.behaviour("INIT_COMPONENT_SUCCESS", BIZ_TYPE, propertiesMap, null)
    }

    fun onInitF2FPayClientUserID(hasUserId: Boolean) {
        EventTrack.behaviour("INIT_F2FPAYCLIENT_USERID", BIZ_TYPE, mapOf("hasUserId" to "$hasUserId"), null)
    }

    fun onQueryPayResult(payResult: Boolean) {
        val propertiesMap = arrayMapOf<String, String>().apply {
            put("payResultStatus", "$payResult")
        }
        EventTrack.behaviour("QUERY_PAYRESULT_STATUS", BIZ_TYPE, propertiesMap, null)
    }

    fun onRiskPayWithTokenAddRisk(payResult: Boolean) {
        val propertiesMap = arrayMapOf<String, String>().apply {
            put("riskPayWithTokenStatus", "$payResult")
        }
        EventTrack.behaviour("TPA_RISKPAYWITHTOKEN_STATUS", BIZ_TYPE, propertiesMap, null)
    }

    fun onPayResultStatus(status: String) {
        EventTrack.behaviour("PAY_RESULT_STATUS", BIZ_TYPE, mapOf("payResultStatus" to status), null)
    }

    /**
     * All three values go into one event; the last two keys carry an onlineResult_ prefix.
     */
    fun onCashierMain(onlineResult: String, verificationMethod: String, errorCode: String) {
        val propertiesMap = arrayMapOf<String, String>().apply {
            put("onlineResult", onlineResult)
            put("onlineResult_verificationMethod", verificationMethod)
            put("onlineResult_errorCode", errorCode)
        }
        EventTrack.behaviour("TPA_CASHIERMAIN_RESULT", BIZ_TYPE, propertiesMap, null)
    }
}
