/*
 * Builds the channel id used for money-packet notifications, builds an intent that opens the
 * system notification settings, and reports whether notifications are enabled for a channel. Both
 * channel-aware methods branch on API level. From API 26 up they look at the app-wide switch and
 * the state of the given channel. Below 26 they use only the app-wide switch and package-level
 * settings extras.
 */
package my.com.dorrevia.common.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import my.com.dorrevia.common.aliservice.amcs.MoneyPacketAmcsCenter

object NotificationSwitchManager {

    private const val MONEY_PACKET_CHANNEL_ID = "General_Money_Packet"

    /**
     * Appends the theme value from MoneyPacketAmcsCenter, or the fixed suffix _RAYA26 when that
     * value is null; a theme value T gives General_Money_Packet_T. The let block returns Unit, so
     * the elvis branch runs only on a null theme.
     */
    fun getMoneyPacketChannelId(): String {
        var id = MONEY_PACKET_CHANNEL_ID
        MoneyPacketAmcsCenter.moneyPacketJingleThemeValue()?.let {
            id += "_$it"
        } ?: kotlin.run {
            id += "_RAYA26"
        }
        return id
    }

    /**
     * The action defaults to the app-level settings page and switches to the channel page only
     * when notifications are on app-wide and the channel exists.
     */
    fun getNotificationSettingsIntent(context: Context, channelId: String): Intent {
        val mNotificationManagerCompat = NotificationManagerCompat.from(context)
        var mIntent = Intent()
        // 8.0以上
        var intentAction = "android.settings.APP_NOTIFICATION_SETTINGS"
        if (Build.VERSION.SDK_INT >= 26) {
            if (mNotificationManagerCompat.areNotificationsEnabled()) {
                // Any non-null channel has an importance, so the action changes whenever the
                // channel exists; a channel not yet created keeps the app-level page.
                val channel = mNotificationManagerCompat.getNotificationChannel(channelId)
                //通道存在时打开通道设置页
                channel?.importance?.let {
                    intentAction = "android.settings.CHANNEL_NOTIFICATION_SETTINGS"
                }
            }
            mIntent.action = intentAction
            // The channel id extra is added whenever notifications are on app-wide, even if the
            // action stayed on the app-level page.
            if (mNotificationManagerCompat.areNotificationsEnabled()) {
                mIntent.putExtra("android.provider.extra.CHANNEL_ID", channelId)
            }
            mIntent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        } else {
            //8.0以下
            intentAction = "android.settings.APP_NOTIFICATION_SETTINGS"
            mIntent = Intent()
            mIntent.action = intentAction
            // Below API 26 the package and uid go under the app_package and app_uid keys instead
            // of the provider extras.
            mIntent.putExtra("app_package", context.packageName)
            mIntent.putExtra("app_uid", context.applicationInfo.uid)
        }
        return mIntent
    }

    /**
     * 通知是否可用
     */
    fun isNotificationEnable(context: Context, channelId: String): Boolean {
        var ret = true
        val mNotificationManagerCompat = NotificationManagerCompat.from(context)
        // The API 33+ and API 26+ branches run the same checks. App-wide off gives false. A
        // channel not yet created counts as enabled. An existing channel is off only at
        // IMPORTANCE_NONE.
        if (Build.VERSION.SDK_INT >= 33) {
            ret = if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                false
            } else if (mNotificationManagerCompat.getNotificationChannel(channelId) == null) {
                true
            } else {
                val channel = mNotificationManagerCompat.getNotificationChannel(channelId)
                if (channel?.importance == NotificationManager.IMPORTANCE_NONE) {
                    false
                } else {
                    true
                }
            }
        } else if (Build.VERSION.SDK_INT >= 26) {
            ret = if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                false
            } else if (mNotificationManagerCompat.getNotificationChannel(channelId) == null) {
                true
            } else {
                val channel = mNotificationManagerCompat.getNotificationChannel(channelId)
                if (channel?.importance == NotificationManager.IMPORTANCE_NONE) {
                    false
                } else {
                    true
                }
            }
        } else {
            // Below API 26 there are no notification channels, so only the app-wide switch
            // decides.
            ret = NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

        return ret
    }
}
