/*
 * Records notification-preference clicks. Each method first sends an EventTrack click for its SPM
 * id on the given page, then pushes a CleverTap "click" event whose map names the module, the
 * click and the page view. The CleverTap instance is looked up again through getApi on every call.
 */
package my.com.dorrevia.user.config

import androidx.annotation.VisibleForTesting
import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class NotificationPreferenceTracker constructor(private val page: Any) {

    fun clickSave() {
        EventTrack.spmClick(
            dataItem = EventReportItem(
                page = page,
                spmId = "TNGAPP.NotificationPreferences.Save"
            )
        )
        // CleverTap
        val api = getApi()
        // Skipped when getApi returns null; the EventTrack click above has already been sent by
        // then.
        api?.pushEvent(
            "click",
            mapOf(
                "appModule" to "PreferenceSettings",
                "clickName" to "savePreferenceSettings",
                "pageView" to "PreferredNotifications"
            )
        )
    }

    fun clickPreferredNotification() {
        EventTrack.spmClick(
            dataItem = EventReportItem(
                page = page,
                spmId = "TNGAPP.NotificationSettings.PreferredNotifications",
            )
        )
        // CleverTap
        val api = getApi()
        // Unlike the other two methods, pageView here is NotificationSettings, which matches this
        // method's SPM id.
        api?.pushEvent(
            "click",
            mapOf(
                "appModule" to "PreferenceSettings",
                "clickName" to "PreferredNotifications",
                "pageView" to "NotificationSettings"
            )
        )
    }

    fun goToSystemSetting() {
        EventTrack.spmClick(
            dataItem = EventReportItem(
                page = page,
                spmId = "TNGAPP.NotificationSettings.enableDeviceNotifications.Banner",
            )
        )
        // CleverTap
        val api = getApi()
        api?.pushEvent(
            "click",
            mapOf(
                "appModule" to "PreferenceSettings",
                "clickName" to "enableDeviceNotifications",
                "pageView" to "PreferredNotifications"
            )
        )
    }

    /**
     * Resolves CleverTap's default instance from the context of ClientHelper's client. The result
     * may be null, and every caller handles that with a safe call.
     */
    @VisibleForTesting
    fun getApi(): CleverTapAPI? = CleverTapAPI.getDefaultInstance(ClientHelper.getClient().context)
}
