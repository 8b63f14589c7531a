/*
 * Decides verification from the risk challenge's result code rather than from the channel list. A
 * successful verification marks the cashier request as having finished the payment risk challenge.
 * needVerify resets and refills securityId, which getSecurityId returns in place of the base value
 * when it is non-empty.
 */
package my.com.dorrevia.common.internal.rpccore

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString

/**
 * Description:风险验证处理器
 */
class CashierRiskVerifyProcessor<T:RpcRequest, R:RpcResult> : DefaultVerifyProcessor<T, R>(){


    override fun getSecurityId(result: R): String {

        return if (securityId.isNullOrEmpty()) super.getSecurityId(result) else securityId.toValidString()
    }

    override fun isNeedDoubleVerify(): Boolean {
        return doubleVerify
    }

    override fun needDoubleVerify(needed: Boolean) {
        doubleVerify = needed
    }

    override fun needVerify(result: R): Boolean {
        securityId = null
        try {
            if(result is CashierRpcResult) {
                val riskResult = result.attributes?.riskChallengeView?.result
                // Both values are read and logged before the check. securityId stays set even when
                // the check fails, so getSecurityId can still return it.
                securityId = result.attributes?.riskChallengeView?.securityId
                LogUtils.d("result=$riskResult,securityId=$securityId")
                // For result "VERIFICATION" with id "s1", this copies "s1" onto the result and
                // returns true. Any other code, or an empty id, leaves the decision to the base
                // check.
                if (riskResult == "VERIFICATION" && !securityId.isNullOrEmpty()) {
                    result.securityId = securityId
                    return true
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        return super.needVerify(result)
    }

    override fun processRequest(request: T, result: VerifyResult): Boolean {
        // Only a successful base result flags a CashierRpcRequest. Other requests are returned
        // untouched.
        val processRequest = super.processRequest(request, result)
        if(processRequest){
            try{
                if(request is CashierRpcRequest){
                    request.finishedPaymentRiskChallenge = true
                }
            }catch (e:Exception){
                LogUtils.e(e)
            }
        }
        return processRequest
    }
}
