/*
 * Adds cashier risk-challenge handling to the default verify processor. needVerify reads a
 * CashierRpcResult's risk challenge view, stores its securityId, and demands verification when the
 * result is VERIFICATION with a non-empty id, otherwise deferring to the parent. getSecurityId
 * then prefers the stored id, and processRequest flags a cashier request once the parent step
 * succeeds.
 */
package my.com.dorrevia.common.internal.rpccore

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString

class TpaCashierRiskVerifyProcessor<T : RpcRequest, R : RpcResult> :
    DefaultVerifyProcessor<T, R>() {

    /**
     * Makes the pay result event fire only for the first CashierRpcResult this instance sees; it
     * is never reset.
     */
    var isFirstResult = true

    private fun onPayWithTokenResult(payWithTokenResult: Boolean) {
        val spmId = "TPA_USERID"
        val behaviourId = "ONLINERISK_PAY_RESULT"

        val customData = mapOf<String, String>(
            "onlineRiskPayResult" to payWithTokenResult.toString()
        )
        EventTrack.behaviour(behaviourId, spmId, customData, null)
    }

    private fun onRiskChallenge(result: String?) {
        val behaviourId = "TPA_RISKCHALLENGE_STATUS"
        val spmId = "TPA_USERID"

        val map = hashMapOf<String, String>()
        map["riskChallengeResult"] = "${result}"
        EventTrack.behaviour(behaviourId, spmId, map, null)

    }

    private fun onRiskVerifyResult(verifyResult:String?) {
        val behaviourId = "TPA_VERIFYRESULT"
        val spmId = "TPA_USERID"
        val map = hashMapOf<String, String>()
        map["verifyResult"] = "${verifyResult}"
        EventTrack.behaviour(behaviourId, spmId, map, null)
    }


    override fun getSecurityId(result: R): String {
        // Falls back to the parent when needVerify found no id, whether null or empty.
        return if (securityId.isNullOrEmpty()) super.getSecurityId(result) else toValidString(securityId)
    }

    //是否要做第二次验签
    override fun isNeedDoubleVerify(): Boolean {
        return doubleVerify;
    }

    // 是否需要做二次验签
    override fun needDoubleVerify(isDouble: Boolean) {
        doubleVerify = isDouble
    }

    override fun needVerify(result: R): Boolean {
        // Cleared first so an id from an earlier result never leaks into getSecurityId.
        securityId = null
        try {
            if (result is CashierRpcResult) {
                val riskChallengeResult = result.attributes?.riskChallengeView?.result
                if (isFirstResult) {
                    onPayWithTokenResult(result.success)
                    isFirstResult = false
                }

                // Stored even when no challenge follows, so getSecurityId may still return it.
                securityId = result.attributes?.riskChallengeView?.securityId
                LogUtils.d("result=${riskChallengeResult},securityId=${securityId}")
                // A null challenge result or an empty id, e.g. VERIFICATION with id "", falls
                // through to the parent.
                if ("VERIFICATION".equals(riskChallengeResult) && !securityId.isNullOrEmpty()) {
                    onRiskChallenge(riskChallengeResult)
                    result.securityId = securityId
                    return true
                }
            }
        } catch (e: Exception) {
            // Errors are logged and the parent's decision is used instead.
            LogUtils.e(e)
        }

        return super.needVerify(result);
    }

    override fun processRequest(request: T, verifyResult: VerifyResult):Boolean {
        var ret: Boolean = super.processRequest(request, verifyResult)
        try {
            // Only a successful parent step sends the verify event and flags the request.
            if (ret) {
                onRiskVerifyResult("")
                if (request is CashierRpcRequest) {
                    request.finishedPaymentRiskChallenge = true
                }
            }
        } catch (e:Exception) {
            LogUtils.e(e)
        }
        return ret
    }
}
