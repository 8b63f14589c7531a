/*
 * Handles the verification step for the wear switch-on request. needVerify decides from the
 * challenge result whether a check is needed. getSecurityId returns the security id and also
 * stores the event link id. processRequest copies the verify id and that stored link id onto the
 * request, so getSecurityId must run before processRequest on the same instance.
 */
package my.com.dorrevia.payment.wear.rpc

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.rpccore.DefaultVerifyProcessor
import my.com.dorrevia.common.model.ApRiskChallengeResult

class PaymentWearSwithOnProcessor: DefaultVerifyProcessor<PaymentWearSwitchOnRequest, ApRiskChallengeResult>() {
    /**
     * Stays empty until getSecurityId runs, and holds the last value it captured.
     */
    private var eventLinkId: String = ""
    override fun isNeedDoubleVerify(): Boolean = true

    override fun getSecurityId(result: ApRiskChallengeResult): String {
        eventLinkId = result.queryEventLinkId()
        return result.querySecurityId()
    }

    override fun needVerify(result: ApRiskChallengeResult): Boolean = result.needVerification()

    override fun processRequest(request: PaymentWearSwitchOnRequest, result: VerifyResult): Boolean {
        // The verify id from the verification result becomes the request's security id.
        request.securityId = result.verifyId
        request.eventLinkId = eventLinkId
        // Always returns true, so this step never rejects the request.
        return true
    }
}
