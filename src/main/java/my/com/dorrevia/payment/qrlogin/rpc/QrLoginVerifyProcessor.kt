/*
 * Decides whether a QR auth result needs risk verification and, once verified, prepares the
 * request for a retry. needVerify caches securityId and eventLinkId from the challenge, and
 * processRequest copies them into the request, so needVerify must run first.
 */
package my.com.dorrevia.payment.qrlogin.rpc

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.rpccore.DefaultVerifyProcessor
import my.com.dorrevia.common.util.toValidString

class QrLoginVerifyProcessor:DefaultVerifyProcessor<QrLoginAuthRequest, QrAuthResult>() {

    var eventLinkId: String? = null

    override fun getSecurityId(result: QrAuthResult): String {
        // Ignores result and returns the id cached by needVerify.
        return toValidString(securityId);
    }

    // Stores the challenge's security id and event link id; verification needs both.
    private fun isNeedVerify(result: QrAuthResult): Boolean {
        val validSecurityId = toValidString(result.riskChallengeView?.securityId);
        securityId = validSecurityId;
        if (validSecurityId.isNotEmpty()) {
            eventLinkId = toValidString(result.riskChallengeView?.eventLinkId);
            if (eventLinkId?.isNotEmpty() == true) {
                return true;
            }
        }
        return false;
    }

    override fun isNeedDoubleVerify(): Boolean {
        return true;
    }

    override fun needVerify(result: QrAuthResult): Boolean {
        // Needs both non-empty ids and a VERIFICATION result; the ids are cached even when the
        // result differs.
        return isNeedVerify(result) && result.riskChallengeView?.result == "VERIFICATION";
    }

    override fun processRequest(request: QrLoginAuthRequest, result: VerifyResult): Boolean {
        // Marks the request so that it reports the challenge as finished.
        request.finishedRiskChallenge = true;
        request.securityId = securityId;
        request.eventLinkId = eventLinkId;
        return true;
    }
}
