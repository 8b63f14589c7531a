/*
 * Implements IRouter by forwarding each routing call to RouterActions, passing itself along with
 * the given activity, intent, deep link or user info.
 */
package my.com.dorrevia.ewallet.ui.router

import android.app.Activity
import android.content.Intent

/**
 * default router
 */
class DefaultRouter : IRouter {

    override fun getDeeplink(intent: Intent): String {
        // Always empty, so when RouterManager performs a cold start it passes an empty deep link
        // to coldStartRoute.
        return ""
    }

    override fun routeToSplash(activity: Activity, deepLink: String) {
        RouterActions.startSplashWithScheme(this, activity, deepLink)
    }

    override fun coldStartRoute(deepLink: String, activity: Activity) {
        RouterActions.routeByDeepLink(this, deepLink, activity)
    }

    override fun hotStartRoute(intent: Intent, activity: Activity) {
        RouterActions.routeToSplashAndFinish(this, intent, activity)
    }

    override fun loginRoute(intent: Intent, activity: Activity, userInfo: RouterUserInfo) {
        RouterActions.routeLoginNavigation(this, intent, activity, userInfo)
    }
}
