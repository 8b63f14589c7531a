/*
 * Declares a PIN screen presenter for IUserPinView: checks on the PIN input, a login by phone
 * code, number and PIN, and setup from a face2dStatus value.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase

interface IUserPinPresenter : IBase.Presenter<IUserPinView> {

    companion object {
        const val EMPTY_PIN = 0
        const val VALID = -1
    }

    fun rpcLoginV3(phoneCode: String, phoneNumber: String, pin: String)

    fun checkNumber(phoneNumber: String?, pin: String?): Boolean

    fun checkParams(pin: String?): Int


    fun initExtra(face2dStatus: String?)


}
