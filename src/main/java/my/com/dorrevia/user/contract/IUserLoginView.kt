package my.com.dorrevia.user.contract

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
