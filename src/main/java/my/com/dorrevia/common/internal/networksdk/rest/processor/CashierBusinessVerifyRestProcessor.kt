/*
 * Decides whether a cashier response needs verification and marks the request after verification
 * succeeds. needVerify stores the response's risk-challenge security id in the shared securityId
 * field. getSecurityId returns that stored id in preference to the parent's value. Verification is
 * required when the id is present and a payment channel qualifies. Otherwise, or when reading the
 * response throws, the parent decides.
 */
package my.com.dorrevia.common.internal.networksdk.rest.processor

import com.torlador.networksdk.common.model.rest.NetworkRestRequest
import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.networksdk.rest.model.CashierRestRequest
import my.com.dorrevia.common.internal.networksdk.rest.model.CashierRestResult
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString

class CashierBusinessVerifyRestProcessor<T : NetworkRestRequest, R : NetworkRestResponse> :
    DefaultUapVerifyRestProcessor<T, R>() {
    init {
        // Double verification starts switched off here, and callers can turn it on through
        // needDoubleVerify.
        doubleVerify = false
    }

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
        // Cleared first, so an id captured from an earlier response never reaches getSecurityId
        // for this one.
        securityId = null
        try {
            if (result is CashierRestResult) {
                val resResult: NetworkRestResponse = result
                securityId = result.attributes?.riskChallengeView?.securityId
                val payChannelList = result.attributes?.channels
                if (payChannelList != null && payChannelList.isNotEmpty()) {
                    // Elvis binds tighter than &&, so a channel qualifies only when all three
                    // hold: it is enabled, its channelIndex is non-null and non-empty, and
                    // securityId is non-empty.
                    val needVerify = payChannelList.any { verify ->
                        verify.disable.not() && verify?.channelIndex?.isNotEmpty()
                            ?: false && securityId.isNullOrEmpty().not()
                    }
                    if (needVerify) {
                        resResult.securityId = securityId
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        return super.needVerify(result)
    }

    override fun processRequest(request: T, verifyResult: VerifyResult): Boolean {
        val result = super.processRequest(request, verifyResult)
        // The flag is set only when the parent reports that processing succeeded; a failure leaves
        // the request unchanged.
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
