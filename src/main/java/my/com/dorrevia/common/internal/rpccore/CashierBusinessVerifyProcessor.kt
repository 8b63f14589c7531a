/*
 * Decides whether a cashier RPC result needs verification, taking the security id from the
 * result's risk challenge. After a successful verification it flags the cashier request as having
 * finished the payment risk challenge. needVerify clears and refills the shared securityId that
 * getSecurityId prefers over the base value, so it must run first.
 */
package my.com.dorrevia.common.internal.rpccore

import android.text.TextUtils
import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString

class CashierBusinessVerifyProcessor<T:RpcRequest, R:RpcResult> : DefaultVerifyProcessor<T, R>(){



    init {
        // Double verification starts off here, and needDoubleVerify can switch it on.
        doubleVerify = false
    }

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
        // Cleared first so a value from an earlier result does not carry over to this one.
        securityId = null
        try {
            if(result is CashierRpcResult) {
                securityId = result.attributes?.riskChallengeView?.securityId
                val channels = result.attributes?.channels
                if(channels != null){
                    // Verification is needed once any channel is enabled with a non-empty
                    // channelIndex and the challenge carried a security id. For example, channels
                    // [disabled, enabled with index "1"] with id "abc" return true. Otherwise
                    // securityId may stay set while the base check decides.
                    for(c in channels){
                        if (!c.disable && !TextUtils.isEmpty(c.channelIndex)){
                            if(!securityId.isNullOrEmpty()) {
                                result.securityId = securityId
                                return true
                            }
                        }
                    }
                }
            }
        }catch (e:Exception){
            // Any exception is only logged, and the base check then decides.
            LogUtils.e(e)
        }
        return super.needVerify(result)
    }

    override fun processRequest(request: T, result: VerifyResult): Boolean {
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
