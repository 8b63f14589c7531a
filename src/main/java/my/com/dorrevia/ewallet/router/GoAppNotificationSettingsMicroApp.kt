/*
 * Opens the notification settings page on the passed activity or, if there is none, on the current
 * top activity.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.TopActivityProvider

class GoAppNotificationSettingsMicroApp: BaseMicroApp() {
    override fun launch(
        activity: Activity?,
        list: MutableList<String>,
        map: MutableMap<String, String>,
    ) {
        val topActivity = activity ?: TopActivityProvider.instance().getTopActivity()
        // If there is neither a passed activity nor a top activity, the non-null assertion throws.
        NotificationPageHelper.open(topActivity!!)
    }
}
