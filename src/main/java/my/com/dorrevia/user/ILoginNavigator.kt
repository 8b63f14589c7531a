/*
 * Navigation contract for reaching login in several forms: plain, with a URL and optional source
 * flag, with cleared state, on the login-method page, prefilled with country code and mobile
 * number, after a suspension with a message and flag, from a parameter map, or tagged with an
 * origin. The companion holds the intent extra keys. The internal ones are visible only within
 * this module, while LOGIN_URL and LOGIN_SOURCE_FLAG are public.
 */
package my.com.dorrevia.user

import android.content.Context
import my.com.dorrevia.common.component.INavigator

interface ILoginNavigator : INavigator {

    companion object {
        internal const val INTENT_LOGIN_COUNTRY_CODE = "INTENT_LOGIN_COUNTRY_CODE"
        internal const val INTENT_LOGIN_MOBILE_NO = "INTENT_LOGIN_MOBILE_NO"
        internal const val INTENT_LOGIN_SHOW_SUSPEND_MSG = "INTENT_LOGIN_SHOW_SUSPEND_MSG"
        internal const val INTENT_LOGIN_SHOW_SUSPEND_BOOL = "INTENT_LOGIN_SHOW_SUSPEND_BOOL"
        internal const val INTENT_LOGIN_CLEAR_STATE = "INTENT_LOGIN_CLEAR_STATE"
        internal const val INTENT_LOGIN_TO_LOGIN_METHOD = "INTENT_LOGIN_TO_LOGIN_METHOD"
        const val LOGIN_URL = "url"
        const val LOGIN_SOURCE_FLAG = "param_flag_source"
    }

    /**
     * notifyLogout defaults to false, so one-argument callers get the plain variant.
     */
    fun navigateToLogin(context: Context, notifyLogout: Boolean = false)
    fun navigateToLoginWithUrl(context: Context, url: String, sourceFlag: Int? = null)
    fun navigateToLoginWithCleanState(context: Context)
    fun navigateToLoginMethodStatus(context: Context)

    fun navigateToLogin(context: Context, map: Map<String, String>)

    /**
     *@param countryCode 手机号前的国家码
     *@param mobileNo
     */
    fun navigateToLoginAndPopulateMobileNo(
        context: Context,
        countryCode: String,
        mobileNo: String
    )

    /**
     * 区别于navigateToLoginAndPopulateMobileNo，进入登入方式页面并带上国家码和手机号。
     */
    fun navigateToLoginMethodAndPopulateMobileNo(
        context: Context,
        countryCode: String,
        mobileNo: String
    )

    fun navigateToLoginBySuspend(context: Context, msg: String, bool: Boolean)

    /**
     * from is optional and defaults to null.
     */
    fun navigateToLoginWithFrom(context: Context, from: String? = null)
}
