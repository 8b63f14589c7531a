/*
 * Decides whether the notification preference banner is shown and which product category ids to
 * check. It draws on remote config, per-account local storage and the system notification setting.
 * showBanner checks its rules in a fixed order: a whitelist match on the mobile number, then the
 * segmentation switch, then a stored per-account flag, and finally the visibleControl rule in the
 * JSON config. getCategoryIds calls showBanner first, so it returns ids only while the banner
 * shows. A missing or unparseable config falls back to defaults.
 */
package my.com.dorrevia.user.model.preferencesetting

import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import androidx.core.app.NotificationManagerCompat
import java.util.Locale
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.compileWhitelist
import my.com.dorrevia.common.aliservice.amcs.getGrayScaleValueStatus
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.userNotificationSegmentationSwitch
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.provideIMobileInfoStorage

object NotificationPreferenceConfig {
    private const val USER_NOTIFICATION_CONFIG = "USER_NOTIFICATION_CONFIG"
    private const val VISIBLE_CONTROL_SHOW = "SHOW"
    private const val VISIBLE_CONTROL_SHOW_NOTIFICATION_ENABLE = "SHOW_NOTIFICATION_ENABLED"
    private const val VISIBLE_CONTROL_SHOW_NOTIFICATION_DISABLE = "SHOW_NOTIFICATION_DISABLED"
    /**
     * The per-account key is this prefix followed by the account id from ILoginStorage.
     */
    const val HAS_NOTIFICATION_PREFERENCE = "HAS_NOTIFICATION_PREFERENCE"

    fun showBanner(): Boolean {
        // The whitelist is checked before the switch, so a listed number sees the banner even when
        // the switch is off.
        if (compileWhitelist(getStringConfig("user_notification_segmentation"),
                provideIMobileInfoStorage().queryMobileNumber())
        ) {
            return true
        }
        if (!userNotificationSegmentationSwitch()) {
            return false
        }
        // A stored true under the account key shows the banner without reading the config; a
        // missing key counts as false.
        if (KeyValueStore.getBoolean(HAS_NOTIFICATION_PREFERENCE + Hummingbird.provide(
                ILoginStorage::class.java).getAccountId(), false)
        ) {
            return true
        }
        val config = getConfig()
        val notificationEnable = notificationEnable()
        // Example: with SHOW_NOTIFICATION_DISABLED, the banner shows only while system
        // notifications are off. A null or unrecognised visibleControl falls through to false.
        if (config.visibleControl == VISIBLE_CONTROL_SHOW) return true
        if (config.visibleControl == VISIBLE_CONTROL_SHOW_NOTIFICATION_DISABLE && !notificationEnable) return true
        if (config.visibleControl == VISIBLE_CONTROL_SHOW_NOTIFICATION_ENABLE && notificationEnable) return true
        return false
    }

    fun getCategoryIds(): List<String> {
        if (showBanner()) {
            val productLevelControl = getConfig().productLevelControl
            // Only entries with triggerCheck set and a non-empty id are kept. Ids are uppercased
            // with Locale.ROOT so the result does not depend on the device locale, e.g. "abc"
            // becomes "ABC".
            return productLevelControl.filter { it.triggerCheck && !it.id.isNullOrEmpty() }
                .map { it.id!!.uppercase(Locale.ROOT) }.toList()
        }
        return emptyList()
    }

    private fun getConfig(): NotificationConfig {
        return try {
            val stringConfig = getStringConfig(USER_NOTIFICATION_CONFIG)
            // An absent or empty config returns defaults without logging.
            if (stringConfig.isNullOrEmpty()) return NotificationConfig()
            // A null parse result makes !! throw, which lands in the catch and yields the same
            // defaults after logging.
            stringConfig.fromJson<NotificationConfig>()!!
        } catch (e: Exception) {
            LogUtils.e(e, true)
            NotificationConfig()
        }
    }

    fun notificationEnable(): Boolean {
        // Reads the app-level notification permission through the client's context; showBanner
        // uses it for the ENABLED and DISABLED visibility modes.
        return NotificationManagerCompat.from(ClientHelper.getClient().context)
            .areNotificationsEnabled()
    }

    /**
     * showBanner does not consult this; it reports the gray-scale status of a separate config key.
     */
    fun emergencySwitch(): Boolean {
        return getGrayScaleValueStatus("user_notification_emergency")
    }
}
