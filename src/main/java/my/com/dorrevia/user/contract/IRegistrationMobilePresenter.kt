/*
 * Declares the presenter contract for the mobile-number screen, tied to IRegistrationMobileView
 * through IBase.Presenter. Its verify, risk-sync and login-option calls return Unit and, unlike
 * the matching model calls, take no result callback, so results reach the screen through the
 * view's methods. Only calling-code lookup keeps explicit success and failure callbacks.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.widget.BottomMenuBean

interface IRegistrationMobilePresenter : IBase.Presenter<IRegistrationMobileView> {
    fun setIntentPurpose(intentPurpose: String)

    val isForgetPin: Boolean
    val isRegister: Boolean
    val isChangePhone: Boolean

    fun setPhoneCode(code: String)
    fun clipPhoneZeroStart(phone: String): String
    fun getCallingCodeList(accessCode: String, oldCallingCode: String?, callback: (List<BottomMenuBean>) -> Unit, failure: ((OpMpException) -> Unit)?)
    fun getChangeMobileCallingCode(callingCode: String?): BottomMenuBean?
    val changeMobileCallingCodeList: List<BottomMenuBean>
    val defaultCallingCodeList: List<BottomMenuBean>


    /**
     * One overload checks the phone against a nullable pattern that the caller supplies; the
     * overload below takes no pattern.
     */
    fun checkPhoneValid(pattern: String?, phone: String): Boolean
    fun checkPhoneValid(phone: String): Boolean
    fun onVerifyError(code: String)
    /**
     * Unlike the model's verifyPhone, it takes no phone code.
     */
    fun verifyPhone(phone: String, accessCode: String? = null)

    fun rpcRiskSyncRequest(phoneCode: String, phone: String, bizSecurityId: String? = null)
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun getLoginOption(accessCode: String? = null, callingCode: String? = null, phoneNumber: String, metaInfo: String)
    fun isPhoneExist(status: String): Boolean

    fun canVerifyByUap(): Boolean
}
