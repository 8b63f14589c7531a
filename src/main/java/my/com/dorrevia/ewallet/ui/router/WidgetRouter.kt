/*
 * Routes launches that come from home-screen widgets. getDeeplink rebuilds a deep link from the
 * WidgetData extra in the intent, and a WidgetAmcsCenter switch picks the new or old link format.
 * Cold start and login paths store or forward that link through RouterActions. A hot start checks
 * the intent action, records a tracker event parsed back out of the link's query, and opens
 * WidgetActionActivity. Widget intents with no data or another action go to the splash screen
 * instead.
 */
package my.com.dorrevia.ewallet.ui.router

import android.app.Activity
import android.content.Intent
import java.net.URI
import my.com.dorrevia.common.WidgetAmcsCenter
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.domain.WidgetData
import my.com.dorrevia.ewallet.router.RouterParams
import my.com.dorrevia.ewallet.ui.SplashActivity
import my.com.dorrevia.home.provider.DEEPLINK_TRANSFER_BASE
import my.com.dorrevia.home.provider.TPA_PAYMENT_DEEP_LINK
import my.com.dorrevia.ui.TngdWidgetAppAction
import my.com.dorrevia.ui.WidgetActionActivity
import my.com.dorrevia.ui.monitor.TngdAppWidgetTracker

/**
 * 小部件路由解析
 */
class WidgetRouter : IRouter {

    /**
     * Built on first use with no synchronization (LazyThreadSafetyMode.NONE).
     */
    private val tracker: TngdAppWidgetTracker by lazy(LazyThreadSafetyMode.NONE) { TngdAppWidgetTracker(this) }

    override fun coldStartRoute(deepLink: String, activity: Activity) {
        RouterActions.routeByDeepLink(this, deepLink, activity)
    }

    override fun loginRoute(intent: Intent, activity: Activity, userInfo: RouterUserInfo) {
        val deepLink = getDeeplink(intent)
        RouterParams.setSchemeUrl(deepLink)
        RouterActions.routeLoginNavigation(this, intent, activity, userInfo)
    }

    override fun hotStartRoute(intent: Intent, activity: Activity) {
        val deepLink = getDeeplink(intent)
        // Both a non-blank link and the widget's own intent action are required; anything else
        // goes to the splash screen.
        if (deepLink.isNullOrBlank() || intent.action != "dorrevia.ewallet.appWidget") {
            routeToSplash(activity, "")
            return
        }
        dealTracker(deepLink)
        handleLoginWidgetAction(activity, deepLink)
    }

    override fun getDeeplink(intent: Intent): String {
        val widgetData = intent.run {
            // The typed getSerializableExtra overload exists from Android 13. Older versions use
            // the untyped call with a safe cast, so an extra of the wrong type gives null.
            if (isAtLeastTiramisu())
                getSerializableExtra("widgetData", WidgetData::class.java)
            else
                getSerializableExtra("widgetData") as? WidgetData
        }
        // Missing widget data gives an empty link, which hotStartRoute treats as a splash
        // fallback.
        if (widgetData == null) return ""
        return constructDeeplink(widgetData)
    }

    private fun constructDeeplink(widgetData: WidgetData): String {
        if (WidgetAmcsCenter.isWidgetNewRouteEnable()) {
            return constructNewDeeplink(widgetData)
        }

        return constructOldDeeplink(widgetData)
    }

    private fun constructNewDeeplink(widgetData: WidgetData): String {
        // Scan and pay prefixes get '&' and transfer gets '?'. The prefix therefore decides
        // whether the shared parameters extend an existing query or start one. For example,
        // TRANSFER with widgetName W gives
        // DEEPLINK_TRANSFER_BASE?widget=true&action=<value>&widgetName=W.
        val deeplinkPrefix = when (widgetData.action) {
            TngdWidgetAppAction.SCAN -> "${DeepLinkHelper.constructConsolidatedScanDeeplink()}&"
            TngdWidgetAppAction.PAY -> "${DeepLinkHelper.constructConsolidatedScanToPayDeeplink()}&"
            TngdWidgetAppAction.TRANSFER -> "$DEEPLINK_TRANSFER_BASE?"
        }
        return "${deeplinkPrefix}widget=true&action=${widgetData.action.value}&widgetName=${widgetData.widgetName}"
    }

    private fun constructOldDeeplink(widgetData: WidgetData): String {
        val deeplinkPrefix = when (widgetData.action) {
            TngdWidgetAppAction.SCAN -> DeepLinkHelper.DEEPLINK_SCAN
            TngdWidgetAppAction.PAY -> TPA_PAYMENT_DEEP_LINK
            TngdWidgetAppAction.TRANSFER -> DEEPLINK_TRANSFER_BASE
        }
        // Every old-format prefix starts its query with '?'.
        return "$deeplinkPrefix?widget=true&action=${widgetData.action.value}&widgetName=${widgetData.widgetName}"
    }

    private fun dealTracker(deepLink: String) {
        val uri = URI(deepLink)
        // A missing action parameter becomes an empty string. If from returns null, nothing is
        // tracked.
        val action = TngdWidgetAppAction.from(findParameterValue(uri, "action") ?: "")
        action?.apply {
            when (this) {
                TngdWidgetAppAction.SCAN -> tracker.scanTrack()
                TngdWidgetAppAction.PAY -> tracker.payTrack()
                TngdWidgetAppAction.TRANSFER -> tracker.transferTrack()
            }
        }
    }

    private fun findParameterValue(uri: URI, parameterName: String): String? {
        // Splits the raw, still percent-encoded query on '&' and each pair on '='. The value is
        // only the text between the first and second '='. The first matching key wins. For
        // example, 'widget=true&action=scan' with 'action' returns 'scan', and a key with no '='
        // maps to an empty string.
        return uri.rawQuery.split('&').map {
            it.split('=').let { keyValue ->
                keyValue.firstOrNull().orEmpty() to keyValue.drop(1).firstOrNull().orEmpty()
            }
        }.firstOrNull {
            it.first == parameterName
        }?.second
    }

    private fun handleLoginWidgetAction(activity: Activity, deepLink: String) {
        // When deep links are blocked after login, the tap only closes this activity.
        if (RouterParams.blockDeepLinkAfterLogin) {
            activity.finish()
            return
        }
        WidgetActionActivity.startWidgetActionActivity(activity, deepLink)
    }

    override fun routeToSplash(activity: Activity, deepLink: String) {
        val spashIntent = Intent(activity, SplashActivity::class.java).apply {
            // Only NEW_TASK is set, so the existing task is kept. is_hot_start is false, and the
            // deepLink argument is not put into the intent.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("is_hot_start", false)
        }
        activity.startActivity(spashIntent)
        activity.finish()
    }
}
