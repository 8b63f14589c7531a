package my.com.dorrevia.ewallet.ui.router

import android.app.Activity
import android.content.Intent

/**
 * RouterManager picks one implementation per intent. Widget intents get WidgetRouter; all others
 * get DefaultRouter.
 */
interface IRouter {

    /**
     * 冷启动唤醒，进入Splash页
     *
     * @param activity Activity
     */
    fun routeToSplash(activity: Activity, deepLink: String)

    /**
     * 冷启动路由
     */
    fun coldStartRoute(deepLink: String, activity: Activity)

    /**
     * 热启动路由
     *
     * @param intent Intent
     * @param activity Activity
     */
    fun hotStartRoute(intent: Intent, activity: Activity)

    /**
     * 登录路由
     *
     * @param intent Intent
     * @param activity Activity
     * @param userInfo RouterUserInfo
     */
    fun loginRoute(intent: Intent, activity: Activity, userInfo: RouterUserInfo)

    /**
     * IRouter获取deeplink的方法
     * @param intent Intent 启动应用的Intent
     * @return String 如空则返回空字符串
     */
    fun getDeeplink(intent: Intent): String
}
