/*
 * Navigation contract for registration entries (plain, from login, from an unregistered phone,
 * from the guide, with cleared task), for changing phone, for forgetting the PIN, and for
 * map-driven routing.
 */
package my.com.dorrevia.user

import android.content.Context
import my.com.dorrevia.common.component.INavigator

interface IRegistrationMobileNavigator : INavigator {
    fun navigateToRegister(context: Context)

    fun navigateToRegisterFromLogin(context: Context)

    fun navigateToRegisterFromPhoneUnregister(context: Context)
    fun navigateToRegisterWithClearTask(context: Context)
    /**
     * verificationToken has a default, so callers may omit it, while all other arguments are
     * required.
     */
    fun navigateToChangePhone(context: Context, sessionId: String, loginId: String, securityId: String, verificationToken: String = "", countryCode: String, mobileNumber: String)

    fun navigateToForgetPin(context: Context)

    /**
     * 引导页注册
     */
    fun navigateToRegisterFromGuide(context: Context)

    fun navigateByMap(context: Context, params: Map<String, String>)
}
