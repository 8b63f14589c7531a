/*
 * Plugs top-up pay into the shared verify flow: a pay result whose risk challenge view reports
 * "VERIFICATION" needs verification, keyed by that view's security id, and once verification
 * returns the request is flagged as having finished the risk challenge.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.ap

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.DefaultVerifyProcessor
import my.com.dorrevia.common.util.toValidString

class TopUpPayVerifyProcessor:
    DefaultVerifyProcessor<TopUpPayRequest, CashierRpcResult>() {

    /**
     * Always true, so every request through this processor opts into double verification.
     */
    override fun isNeedDoubleVerify(): Boolean {
        return true;
    }

    override fun getSecurityId(result: CashierRpcResult): String {
        val attributes = result.attributes;
        val riskChallengeView = attributes?.riskChallengeView;
        return toValidString(riskChallengeView?.securityId)
    }

    /**
     * A missing attributes object or challenge view yields null, which never equals
     * "VERIFICATION", so no verification is asked for.
     */
    override fun needVerify(result: CashierRpcResult): Boolean {
        val attributes = result.attributes;
        val riskChallengeView = attributes?.riskChallengeView;
        return riskChallengeView?.result == "VERIFICATION";
    }

    override fun processRequest(request: TopUpPayRequest, result: VerifyResult): Boolean {
        // Set before delegating so the request that the base processing sees already carries the
        // flag.
        request.finishedPaymentRiskChallenge = true;
        return super.processRequest(request, result)
    }
}
