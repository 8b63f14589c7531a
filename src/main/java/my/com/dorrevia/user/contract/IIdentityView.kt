/*
 * View contract that receives registration outcomes: success, a plain error, or a
 * recoverable-account error that carries the login result and the original request.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.user.rpc.LoginResult
import my.com.dorrevia.user.rpc.RegistrationRequest

internal interface IIdentityView: IBase.View {

    fun onRegisterError(statusCode: String, msg: String, defaultMsg: String)
    fun onRegisterErrorAccountRecoverable(statusCode: String, loginResult :LoginResult, request: RegistrationRequest)

    fun onRegisterSuccess(registerSuccessModel: String)
}
