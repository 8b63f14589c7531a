/*
 * Routes a notification-preference deep link. Nothing happens unless the path has at least three
 * segments and NotificationPreferenceConfig.showBanner() is true. The third segment "landing"
 * opens the landing page and "setting" opens the setting page. The passed activity is used, or the
 * top activity when none is given.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.user.model.preferencesetting.NotificationPreferenceConfig
import my.com.dorrevia.user.router.UserRouter

class PreferenceMicroApp : BaseMicroApp() {

    override fun launch(
        activity: Activity?,
        list: MutableList<String>,
        map: MutableMap<String, String>
    ) {
        if (list.size < 3 || !NotificationPreferenceConfig.showBanner()) {
            return
        }
        val path = list[2]
        var act = activity
        if (act == null) {
            act = TopActivityProvider.getInstance().currentActivity
        }

        // Segments other than "landing" and "setting" fall through without any navigation.
        when (path) {
            "landing" -> {
                UserRouter.navigateToPreferenceSettingLandingPage(act!!)
            }
            "setting" -> {
                UserRouter.navigateToPreferenceSettingPage(act!!)
            }
        }
    }
}
