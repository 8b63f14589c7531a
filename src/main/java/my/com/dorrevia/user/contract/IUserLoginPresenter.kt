/*
 * Declares what a login screen's presenter offers to an IUserLoginView: phone number formatting
 * and checks, calling-code lists and three login requests (by phone with security ids, by login
 * option, and by passkey). The rpc methods and getCallingCodeListForLogin return Unit, so their
 * outcomes must reach the caller another way, such as a callback or the success and error methods
 * IUserLoginView declares.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.widget.BottomMenuBean
import my.com.dorrevia.user.model.passkey.model.PasskeyData

interface IUserLoginPresenter : IBase.Presenter<IUserLoginView> {

    companion object {
        const val LOGIN_TIMEZONE_FAILED = "LOGIN_TIMEZONE_FAILED"
        const val LOGIN_OPTIONS_FAILED = "LOGIN_OPTION_FAILED"
        const val LOGIN_OPTIONS_ERROR = "LOGIN_OPTION_ERROR"
        /**
         * EMPTY_CODE, EMPTY_PHONE and PHONE_INVALID take 0 to 2, and VALID is -1, so VALID stays
         * apart from the other three values.
         */
        const val EMPTY_CODE = 0
        const val EMPTY_PHONE = 1
        const val PHONE_INVALID = 2
        const val VALID = -1
        const val INVALID_CALLING_CODE = "ME001305"
        const val INVALID_MOBILE_NO = "ME001306"
        const val NONE_REGISTER_PHONE = "ME001072"
    }

    fun getPhoneNumber(phoneNumber: String): String

    /**
     * securityId defaults to null, so callers that have no security id can leave it out.
     */
    fun rpcLoginV4(
        countryCode: String,
        mobileNumber: String,
        bizSecurityId: String,
        bizId: String,
        securityId: String? = null
    )

    fun rpcLoginOptions(
        accessCode: String?,
        phoneCode: String?,
        phoneNumber: String,
        loginOption: String?,
        envData: String
    )

    fun getCallingCodeListForLogin(callback: (callingCodeList: List<BottomMenuBean>) -> Unit)



    fun getDefaultCodeList(): List<BottomMenuBean>

    fun getMobileNumber(number: String): String

    fun getNumberWithBlank(text: String): String

    val face2dStatus: String?

    fun checkNumber(phoneNumber: String?, regx: String?): Boolean

    fun checkParams(code: String?, phone: String?, regx: String?): Int

    /**
     * Only userData and uuid have no default, so the shortest call passes just those two and gets
     * "EWALLET", "NONE_TXN_PIN" and "USER_LOGIN" for the other strings.
     */
    fun rpcLoginPasskey(
        userData: PasskeyData,
        programCode: String = "EWALLET",
        type: String = "NONE_TXN_PIN",
        loginScene: String = "USER_LOGIN",
        uuid: String,
        securityId: String? = null,
        eventLinkId: String? = null
    )
}
