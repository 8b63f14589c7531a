/*
 * Presenter contract for verifying a PIN and for starting a forgot-PIN flow by phone.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase

interface IPinVerifyPresenter: IBase.Presenter<IPinVerifyView> {
    fun verifyPin(pin: String, sessionId: String, loginId: String)

    fun forgetPin(phoneCode: String, phoneNumber: String)
}
