/*
 * Verify processor for transfer requests that always asks for double verification. needVerify
 * reads the result's riskChallengeView and, when it needs verification, copies its securityId onto
 * the result for getSecurityId to return. After verification, processRequest marks the request's
 * challenge finished and stores the verify id as its securityId.
 */
package my.com.dorrevia.funding.common

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.rpccore.DefaultVerifyProcessor
import my.com.dorrevia.common.model.ApRiskChallengeResult
import my.com.dorrevia.common.util.toValidString

/**
 * P2P的转账专用的风险挑战处理器
 */
class TransferRiskChallengeProcessor<R : TransferRiskChallengeRequest, T : ApRiskChallengeResult> :
    DefaultVerifyProcessor<R, T>() {

    override fun isNeedDoubleVerify(): Boolean = true

    override fun getSecurityId(result: T): String {
        return toValidString(result.securityId)
    }

    override fun needVerify(result: T): Boolean {
        // A missing riskChallengeView counts as no verification needed.
        val needCheckVerify: Boolean = result.riskChallengeView?.needVerification() == true

        if (needCheckVerify) {
            result.securityId = result.riskChallengeView?.securityId
        }
        return needCheckVerify
    }

    override fun processRequest(request: R, result: VerifyResult): Boolean {
        request.finishedPaymentRiskChallenge = true
        request.securityId = result.verifyId
        return true
    }
}
