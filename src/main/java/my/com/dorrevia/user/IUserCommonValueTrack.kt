/*
 * Singleton that holds shared tracking values. The setNumberEntry methods mark the flow in which a
 * mobile number was entered, and the setLastClickParam methods mark the last click. The two
 * getters read these back as string maps, so a setter must run before its getter can report that
 * value.
 */
package my.com.dorrevia.user

import my.com.dorrevia.common.component.ISingleton

interface IUserCommonValueTrack : ISingleton {

    fun setNumberEntryRegister()

    fun setNumberEntryForgetPin()

    fun setNumberEntryChangeMobile()

    fun setLastClickParamForgetPin()

    fun setLastClickParamSubmit()

    fun getTrackingSeedIdByMobileNumber(): Map<String, String>

    fun getLastClickParametric(): Map<String, String>

    companion object {
        const val MOBILE_NUMBER_CHANNEL_KEY = "mobileNumberChannel"
        // The last-click key and the two click values below each equal their own names, while the
        // three flow values below are camel-case strings.
        const val LAST_CLICK_PARAMETRIC_KEY = "LAST_CLICK_PARAMETRIC_KEY"
        const val LOGIN_PAGE_FORGOT_PIN = "LOGIN_PAGE_FORGOT_PIN"
        const val PIN_CHECK_PAGE_SUBMIT = "PIN_CHECK_PAGE_SUBMIT"
        const val REGISTRATION = "registration"
        const val FORGOTPIN = "forgotPin"
        const val CHANGEMOBILE = "changeMobile"
    }
}
