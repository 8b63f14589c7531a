/*
 * Callbacks for a registration outcome: a success string, or a status code with a message and a
 * fallback message.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase

/**
 * PIN强化页面
 */
interface IUserStrengthenPinView : IBase.View {

    fun onRegisterSuccess(registerSuccessModel: String)
    fun onRegisterError(statusCode: String, msg: String, defaultMsg: String)
}
