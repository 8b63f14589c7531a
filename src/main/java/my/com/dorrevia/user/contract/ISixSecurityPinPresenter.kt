/*
 * Security PIN presenter contract with two Boolean checks: one on the PIN and its confirmation,
 * one on the phone and token parameters.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase

interface ISixSecurityPinPresenter : IBase.Presenter<ISixSecurityPinView> {
    fun checkPin(mPin: String, mConfirmPin: String): Boolean
    fun checkParams(phoneCode: String, phone: String, tokenId: String): Boolean
}
