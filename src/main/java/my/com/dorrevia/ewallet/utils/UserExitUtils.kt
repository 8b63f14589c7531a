package my.com.dorrevia.ewallet.utils

import android.app.Activity
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.user.model.UserInfoStorage

/**
 * How the legacy screens and gateway listeners end a session: the stored login (session, ids,
 * user info) is cleared as the user module's logout does, then the user is sent home or to the
 * login screen through the app's deeplinks.
 */
object UserExitUtils {

    /** Clears the stored login and user info; nothing is shown. */
    @JvmStatic
    fun logoutAndClearSession() {
        UserInfoStorage().logout()
    }

    @JvmStatic
    fun clearUserData() {
        logoutAndClearSession()
    }

    /** Back to the home screen. */
    @JvmStatic
    fun openHomeActivity(activity: Activity?) {
        DeepLinkHelper.navigateToHome(activity)
    }

    /** Clears the session and opens the login screen. */
    @JvmStatic
    fun exitToLogin(activity: Activity?) {
        logoutAndClearSession()
        goToLogin(activity)
    }

    /** Clears the session and opens the login screen with the message shown on it. */
    @JvmStatic
    fun exitToLoginWithMessage(activity: Activity?, message: String?) {
        logoutAndClearSession()
        DeepLinkHelper.navigateToLoginSuspend(activity, message)
    }

    /** Opens the login screen. */
    @JvmStatic
    fun goToLogin(activity: Activity?) {
        URIDispatcherImp.dispatchURI(activity, LOGIN_DEEPLINK)
    }

    private const val LOGIN_DEEPLINK = "tngdwallet://client/dl/login"
}
