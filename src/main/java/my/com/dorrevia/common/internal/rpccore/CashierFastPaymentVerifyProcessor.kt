/*
 * Decides whether a cashier RPC result needs verification, taking the security id from the
 * result's risk challenge. After a successful verification it flags the cashier request as having
 * finished the payment risk challenge. needVerify clears and refills the shared securityId that
 * getSecurityId then prefers over the base value, so it must be called before getSecurityId.
 */
package my.com.dorrevia.common.internal.rpccore

import android.text.TextUtils
import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString

/**
 * Description:现金收银员快速付款验证处理器
 */
class CashierFastPaymentVerifyProcessor<T : RpcRequest, R : RpcResult> : DefaultVerifyProcessor<T, R>() {

    init {
        // Starts with double verification off, and needDoubleVerify toggles it.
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
    //是否需要验证
    override fun needVerify(result: R): Boolean {
        // Reset on every call so an id from a previous result is never reused.
        securityId = null
        try {
            if (result is CashierRpcResult) {
                // An allowNFCFastPayment value of true skips verification and the
                // base class check.
                if (result.attributes?.allowNFCFastPayment == true){
                    // Returning here leaves securityId null, so getSecurityId falls back to the
                    // base value.
                    return false
                }
                securityId = result.attributes?.riskChallengeView?.securityId
                val channels = result.attributes?.channels
                if (channels != null) {
                    // Any enabled channel with a non-empty channelIndex is enough when a security
                    // id exists. For example, one enabled channel with index "2" and id "abc"
                    // copies "abc" onto the result and returns true.
                    for (c in channels) {
                        if (!c.disable && !TextUtils.isEmpty(c.channelIndex)) {
                            if (!securityId.isNullOrEmpty()) {
                                result.securityId = securityId
                                return true
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, leaving the decision to the base check.
            LogUtils.e(e)
        }
        return super.needVerify(result)
    }

    override fun processRequest(request: T, result: VerifyResult): Boolean {
        // The request is flagged only when base processing reports success. A non-cashier request
        // passes through unchanged.
        val processRequest = super.processRequest(request, result)
        if (processRequest) {
            try {
                if (request is CashierRpcRequest) {
                    request.finishedPaymentRiskChallenge = true
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
        return processRequest
    }
}
