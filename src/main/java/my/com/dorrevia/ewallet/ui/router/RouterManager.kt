package my.com.dorrevia.ewallet.ui.router

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import my.com.dorrevia.update.os_decom.AndroidOsDecomManager

/**
 * Router管理
 *
 * <pre>
 * @Description: 负责根据场景切换不同路由器，及路由到各个页面
 * </pre>
 */
object RouterManager {

    /**
     * 根据intent选择不同的IRouter处理routeBy
     *
     * @param intent Intent
     * @return IRouter
     */
    private fun routerFactory(intent: Intent): IRouter {
        // Only an exact action match on "dorrevia.ewallet.appWidget" selects WidgetRouter.
        return if (intent.action == "dorrevia.ewallet.appWidget") {
            WidgetRouter()
        } else {
            DefaultRouter()
        }
    }

    /**
     * 路由
     * @param intent Uri外部调起或者内部Intent
     * @param activity Activity
     * @param isHotStart Boolean 是否为热启动，true为热启动，false为冷启动
     * @param userInfo RouterUserInfo
     */
    fun route(intent: Intent? = null, activity: Activity, isHotStart: Boolean, userInfo: RouterUserInfo) {
        // intent为null时直接进入Splash，router.routeToSplash不接受空的deepLink
        if (intent == null) {
            // With no intent there is no deep link, so the splash is started with an empty string
            // and this activity is finished.
            DefaultRouter().routeToSplash(activity, "")
            activity.finish()
            return
        }

        val router = routerFactory(intent)

        //未登录
        if (!userInfo.isLogin) {
            // The cast throws ClassCastException if the activity is not a ComponentActivity.
            AndroidOsDecomManager.getInstance()
                .handleNavigationWithDecom(activity as ComponentActivity, isHotStart) {
                    router.loginRoute(intent, activity, userInfo)
                }
        }

        if (isHotStart) {
            AndroidOsDecomManager.getInstance()
                .handleNavigationWithDecom(activity as ComponentActivity, isHotStart) {
                    router.hotStartRoute(intent, activity)
                }
        } else {
            // The cold start path calls the router directly, without the handleNavigationWithDecom
            // wrapper used for hot start.
            router.coldStartRoute(router.getDeeplink(intent), activity)
        }

    }

}
