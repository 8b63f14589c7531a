/*
 * Declares a PIN-strengthening presenter with two Boolean checks, one on a PIN against its
 * confirmation and one on phone code, phone and tokenId, plus a registration request.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.user.model.RegistrationBean

/**
 * PIN强化页面
 */
interface IUserStrengthenPinPresenter : IBase.Presenter<IUserStrengthenPinView> {
    fun requestRegistration(bean: RegistrationBean)
    fun checkPin(mPin: String, mConfirmPin: String): Boolean
    fun checkParams(phoneCode: String, phone: String, tokenId: String): Boolean
}
