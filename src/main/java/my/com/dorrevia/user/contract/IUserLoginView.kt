package my.com.dorrevia.user.contract

import android.app.Activity
import my.com.dorrevia.common.aliservice.verifier.UapVerifyCallback
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.contract.IBase

interface IUserLoginView : IBase.View {
    fun onToPin()
    /**
     * securityId defaults to an empty string, not null, so implementations should handle both.
     */
    fun startLogin(verifyId: String, bizId: String, securityId: String? = "")
    fun onRpcLoginPassKeySuccess()
    fun onRpcLoginPasskeyError(errorBean: UserLoginErrorBean)
    fun onRpcLoginV4Success()
    fun onRpcLoginV4Error(errorBean: UserLoginErrorBean)
    fun onLoginOptionFail(errorCode: String)
}

/**
 * The remote face check of a login: the verification runs for the verifyId the login options gave,
 * and a passed check goes on to the login with it.
 */
fun IUserLoginView.startRemoteFace(verifyId: String, bizId: String) {
    val activity = this as? Activity ?: return
    UapWrapper.getInstance().startVerify(activity, verifyId, object : UapVerifyCallback {
        override fun onSuccess() {
            startLogin(verifyId, bizId)
        }

        override fun onAccountLock(msg: String) {
            onRpcLoginV4Error(UserLoginErrorBean("AE", msg, defaultMsg = msg))
        }
    })
}
