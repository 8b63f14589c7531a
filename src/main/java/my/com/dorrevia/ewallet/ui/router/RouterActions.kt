/*
 * Helpers that each IRouter uses to leave the current activity. The deep link is kept in
 * RouterParams before the splash screen is opened, and login state decides between the guide
 * screen and the login screen. Every helper except startSplashWithScheme finishes the calling
 * activity once it has started the next screen.
 */
package my.com.dorrevia.ewallet.ui.router

import android.app.Activity
import android.content.Intent
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.router.RouterParams
import my.com.dorrevia.ewallet.ui.SplashActivity
import my.com.dorrevia.user.ILoginNavigator
import my.com.dorrevia.user.router.UserRouter

/**
 * 路由解析各种跳转行为
 */
object RouterActions {

    /**
     * 通过deepLink跳转
     */
    fun routeByDeepLink(router: IRouter, deepLink: String, activity: Activity) {
        // Stored before routing so the link is still available after this activity is finished
        // below.
        RouterParams.setSchemeUrl(deepLink)
        router.routeToSplash(activity, deepLink)
        activity.finish()
    }

    /**
     * 跳转闪屏页并结束
     */
    fun routeToSplashAndFinish(router: IRouter, intent: Intent, activity: Activity) {
        // An empty link opens the splash screen with no target; the intent argument is not read.
        router.routeToSplash(activity, "")
        activity.finish()
    }

    /**
     * 处理登录态的跳转
     */
    fun routeLoginNavigation(router: IRouter, intent: Intent, activity: Activity, userInfo: RouterUserInfo) {
        // Only the first launch goes to the guide; both branches then finish this activity.
        if (userInfo.isFirstLaunch) {
            UserRouter.navigateToGuide(activity)
        } else {
            // 非首次启动，跳转登录页，并结束
            Hummingbird.provide(ILoginNavigator::class.java).navigateToLogin(activity)
        }
        activity.finish()
    }

    /**
     * 带scheme启动闪屏页
     */
    fun startSplashWithScheme(router: IRouter, activity: Activity, deepLink: String) {
        val intent = Intent(activity, SplashActivity::class.java)
        intent.putExtra("scheme", deepLink)
        // CLEAR_TASK together with NEW_TASK removes the existing task, so the splash screen
        // becomes its only activity; the caller is not finished here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }
}
