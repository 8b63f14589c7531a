/*
 * Decides whether a cashier response requires a risk challenge and marks the request after the
 * challenge passes. needVerify reads the challenge result and security id from the response
 * attributes and stores the id in the shared securityId field, which getSecurityId prefers. A
 * challenge is required only when the result is "VERIFICATION" and the id is non-empty. For
 * example, "VERIFICATION" with an empty id falls back to the parent's decision.
 */
package my.com.dorrevia.common.internal.networksdk.rest.processor

import com.torlador.networksdk.common.model.rest.NetworkRestRequest
import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.networksdk.rest.model.CashierRestRequest
import my.com.dorrevia.common.internal.networksdk.rest.model.CashierRestResult
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString

class CashierRiskVerifyRestProcessor<T : NetworkRestRequest, R : NetworkRestResponse> :
    DefaultUapVerifyRestProcessor<T, R>() {
    override fun isNeedDoubleVerify(): Boolean {
        return doubleVerify
    }

    override fun needDoubleVerify(need: Boolean) {
        doubleVerify = need
    }

    override fun getSecurityId(result: R): String {
        return if (securityId.isNullOrEmpty()) super.getSecurityId(result) else securityId.toValidString()
    }

    override fun needVerify(result: R): Boolean {
        // Reset for each response, so getSecurityId never returns a stale id from an earlier call.
        securityId = null
        try {
            if (result is CashierRestResult) {
                val riskResult = result.attributes?.riskChallengeView?.result
                securityId = result.attributes?.riskChallengeView?.securityId
                LogUtils.d("result=$riskResult,securityId=$securityId")
                if ("VERIFICATION" == riskResult && securityId.isNullOrEmpty().not()) {
                    result.securityId=securityId
                    return true
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        return super.needVerify(result)
    }

    override fun processRequest(request: T, verifyResult: VerifyResult): Boolean {
        val result = super.processRequest(request, verifyResult)
        // The request is marked only after the parent reports success.
        if (result) {
            try {
                if (request is CashierRestRequest) {
                    request.finishedPaymentRiskChallenge = true
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
        return result
    }

}
