/*
 * Turns the outcome of a UapWrapper verification into the view model's init verify state: error
 * and cancel both become a Failure with the same fixed code and the callback's message, while
 * success becomes a Success holding a RiskInitVerifyResult.
 */
package my.com.dorrevia.user.viewmodel

import android.app.Activity
import my.com.dorrevia.common.aliservice.verifier.DefaultUapVerifyCallback
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.member.RiskInitVerifyResult

class RiskChallengeVerifyCallback(
    activity: Activity,
    private val model: PasskeyViewModel,
    private val securityId: String
) : DefaultUapVerifyCallback(activity) {

    override fun onError(code: String, msg: String) {
        super.onError(code, msg)
        model._initPasskeyVerifyState.value =
            CommonState.Failure(RpcApiException("-5000", msg))
    }

    /**
     * Unlike onError, this does not call the base handler first; it only records the failure.
     */
    override fun onCancel(code: String, msg: String) {
        model._initPasskeyVerifyState.value =
            CommonState.Failure(RpcApiException("-5000", msg))
    }

    override fun onSuccess() {
        model._initPasskeyVerifyState.value = CommonState.Success(
            RiskInitVerifyResult().apply {
                // The result is marked successful, and its verifiedId is the security id this
                // verification was started with.
                success = true
                verifiedId = this@RiskChallengeVerifyCallback.securityId
            }
        )
    }
}
