package my.com.dorrevia.ewallet.router

import android.app.Activity
import android.content.Intent
import android.provider.Settings

/**
 * Opens the system page of this app's notification settings.
 */
object NotificationPageHelper {

    fun open(activity: Activity) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivity(intent)
    }
}
