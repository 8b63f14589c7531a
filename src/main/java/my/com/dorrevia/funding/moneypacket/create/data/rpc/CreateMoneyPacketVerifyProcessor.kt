/*
 * Turns a risk challenge in a create result into a second, verified create request: the security
 * id read from the result is cached, then copied into the request.
 */
package my.com.dorrevia.funding.moneypacket.create.data.rpc

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.rpccore.DefaultVerifyProcessor
import my.com.dorrevia.common.util.toValidString

class CreateMoneyPacketVerifyProcessor : DefaultVerifyProcessor<CreateRpcRequest, CreateRpcResult>() {


    override fun isNeedDoubleVerify(): Boolean {
        return true
    }

    override fun getSecurityId(result: CreateRpcResult): String {
        return toValidString(result.riskChallengeView?.securityId).also {
            securityId = it
        }
    }

    override fun needVerify(result: CreateRpcResult): Boolean {
        // Verification runs only for a non-empty security id together with the result
        // VERIFICATION, and this check also caches the id that processRequest later reads.
        return getSecurityId(result).isNotEmpty() && result.riskChallengeView?.result == "VERIFICATION"
    }

    override fun processRequest(request: CreateRpcRequest, result: VerifyResult): Boolean {
        request.finishedPaymentRiskChallenge = true
        request.securityId = securityId
        return true
    }
}
