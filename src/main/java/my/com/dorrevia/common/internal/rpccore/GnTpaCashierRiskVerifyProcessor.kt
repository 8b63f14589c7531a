/*
 * Extends the default verification flow for cashier results by reading the risk challenge view and
 * recording tracking events. needVerify tracks the first cashier response once per instance. It
 * returns true when the challenge result is "VERIFICATION" with a non-empty security id, storing
 * that id in the field and on the result; otherwise it defers to the parent's statusCode check.
 * getSecurityId reuses the stored id. processRequest also marks a cashier request as having
 * finished the risk challenge, and handleVerifyResult tracks whether verification returned 1000.
 */
package my.com.dorrevia.common.internal.rpccore

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.opmpaasexpress.processor.UapVerifyResult
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.DataConversionUtils

@StabilityInferred(parameters = 0)
class GnTpaCashierRiskVerifyProcessor<T : RpcRequest, R : RpcResult> :
    DefaultVerifyProcessor<T, R>() {

    /**
     * Set to false after the first cashier result is tracked, so later results handled by the same
     * instance skip the response event.
     */
    var isFirstResult = true

    private fun cashierPayResponse(
        status: Boolean,
        result: String?,
        errorCode: String?,
        errorMsg: String?
    ) {
        // TNGAPP.PAY.GN_MAIN.CashierPayResponse
        val map = hashMapOf<String, String?>().apply {
            this["status"] = if (status) "success" else "failed"
            this["result"] = result
            this["errorCode"] = errorCode
            this["errorMsg"] = errorMsg
        }
        // Null values become strings through toValidString before they reach the tracker.
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.CashierPayResponse", "GN_TPA_USERID", map.mapValues { it.value.toValidString() })
    }

    private fun trackRiskChallengeRequest(){
        // TNGAPP.PAY.GN_MAIN.RiskChallengeRequest
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.RiskChallengeRequest", "GN_TPA_USERID")
    }

    private fun trackRiskChallengeResponse(status: Boolean){
        // TNGAPP.PAY.GN_MAIN.RiskChallengeResponse
        val map = hashMapOf<String, String?>().apply {
            this["status"] = if (status) "success" else "failed"
        }
        EventTrack.behaviour("TNGAPP.PAY.GN_MAIN.RiskChallengeResponse", "GN_TPA_USERID", map.mapValues { it.value.toValidString() })
    }


    /**
     * Returns the id that needVerify captured; without one it reads result.securityId as the
     * parent does.
     */
    override fun getSecurityId(result: R): String {
        // The id captured in needVerify wins; when it is null or empty, the parent reads
        // result.securityId and stores it.
        return if (securityId.isNullOrEmpty()) super.getSecurityId(result) else securityId.toValidString()
    }

    override fun handleVerifyResult(verify: VerifyResult, result: UapVerifyResult) {
        super.handleVerifyResult(verify, result)
        trackRiskChallengeResponse(verify.result == 1000)
    }

    override fun isNeedDoubleVerify(): Boolean = doubleVerify

    override fun needDoubleVerify(need: Boolean) {
        doubleVerify = need
    }

    override fun needVerify(result: R): Boolean {
        // Cleared first so an id from an earlier result cannot carry over into this one.
        securityId = null
        try {
            if (result is CashierRpcResult) {
                if (isFirstResult) {
                    cashierPayResponse(
                        result.success,
                        result.attributes?.riskChallengeView?.result.toValidString(),
                        result.errorCode.toValidString(),
                        DataConversionUtils.getString(result.errorActions, "errorSuggestion")
                    )
                    isFirstResult = false
                }
                val resultStatus = result.attributes?.riskChallengeView?.result
                securityId = result.attributes?.riskChallengeView?.securityId
                LogUtils.d("result=$resultStatus,securityId=$securityId")
                if (resultStatus == "VERIFICATION" && !securityId.isNullOrEmpty()) {
                    trackRiskChallengeRequest()
                    result.securityId = securityId
                    return true
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        // Reached when the result is not a cashier result, when the challenge did not ask for
        // verification, or when reading it threw; the parent then checks statusCode.
        return super.needVerify(result)
    }

    override fun processRequest(request: T, result: VerifyResult): Boolean {
        val processRequest = super.processRequest(request, result)
        // True only when the parent accepted the verification and set the security id on the
        // request.
        if (processRequest) {
            try {
                if (request is CashierRpcRequest) {
                    request.finishedPaymentRiskChallenge = true
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
        return processRequest
    }
}
