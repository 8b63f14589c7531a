/*
 * Declares the callbacks the mobile-number presenter drives on its screen. Success paths carry a
 * verify ID or the code and phone, and failures are split into risk rejection, limit, timezone and
 * generic errors.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase

interface IRegistrationMobileView : IBase.View {
    fun showToast(message: String?)
    fun showRiskContingencyPage()
    fun onToPinReset(securityId:String, eventLinkId: String)
    fun onLoginOptionSuccess(verifyId: String)
    fun onVerifyPhoneSuccess(code: String, phone: String)
    fun onRiskReject()
    fun showGenericError()
    fun onLimit()
    fun onTimezoneError()
    fun navigateToOtp()
    fun onRiskVerifySuccess(verifyId: String)
    fun onVerifyPhoneError(status: String, msg: String, defaultMsg: String)
}
