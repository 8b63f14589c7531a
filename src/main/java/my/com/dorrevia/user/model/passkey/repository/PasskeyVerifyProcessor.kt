/*
 * Hooks the passkey opt-in challenge into the shared verify flow. A result that carries a
 * riskChallengeView triggers verification, and the security id from that view is kept on the
 * processor. That id is then stamped onto the request that is sent again.
 */
package my.com.dorrevia.user.model.passkey.repository

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.rpccore.DefaultVerifyProcessor
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.user.model.passkey.model.PasskeyOptInChallengeRequest
import my.com.dorrevia.user.model.passkey.model.PasskeyOptInChallengeResult

class PasskeyVerifyProcessor :
    DefaultVerifyProcessor<PasskeyOptInChallengeRequest, PasskeyOptInChallengeResult>() {
    override fun isNeedDoubleVerify(): Boolean {
        return true
    }

    override fun getSecurityId(result: PasskeyOptInChallengeResult): String {
        // The id is saved in the inherited field because processRequest reads it from there and
        // not from the result, so processRequest sees it only after this method has run.
        securityId = result.riskChallengeView?.securityId.toValidString()
        return result.riskChallengeView?.securityId.toValidString()
    }

    override fun needVerify(result: PasskeyOptInChallengeResult): Boolean {
        return result.riskChallengeView != null
    }

    override fun processRequest(
        request: PasskeyOptInChallengeRequest,
        result: VerifyResult
    ): Boolean {
        // The VerifyResult is ignored; the request only gets the security id saved earlier by
        // getSecurityId.
        request.securityId = securityId
        return true
    }
}
