/*
 * Ends the user's session in two ways. kickOut always records a tracking event for the sub-URL and
 * then dispatches a fixed logout deep link. sslKickOut sends the user to login with the given
 * message, but only when remote config enables it and a user is logged in.
 */
package my.com.dorrevia.common.internal.networksdk.rest.model

import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.FirebaseConfigCenterUtils
import my.com.dorrevia.common.util.apiSixLogoutTracker
import my.com.dorrevia.member.ILoginStorage

class KickOutExecutor {

    private fun isLogin(): Boolean {
        return Hummingbird.provide(ILoginStorage::class.java).isLogin()
    }

    fun kickOut(subUrl: String) {
        apiSixLogoutTracker(subUrl)
        URIDispatcherImp.dispatchURI("tngdwallet://client/dl/logout?login_ignore=true")
    }

    fun sslKickOut(kickOutMessage: String) {
        if (FirebaseConfigCenterUtils.isNeedSslUnverifiedKickOut() && isLogin()) {
            DeepLinkHelper.navigateToLoginSuspend(msg = kickOutMessage)
        }
    }

}
