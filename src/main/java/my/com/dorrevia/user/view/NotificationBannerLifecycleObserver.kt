/*
 * Each time the observed lifecycle resumes, it reads the notification-enabled preference and sends
 * a ShowNotificationBanner event with that flag.
 */
package my.com.dorrevia.user.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.user.model.preferencesetting.NotificationPreferenceConfig
import my.com.dorrevia.user.view.model.NotificationListEvent

class NotificationBannerLifecycleObserver(
    private val sendEvent: (event: UiEvent) -> Unit
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The flag is read again on every resume rather than stored, so each event carries the
        // current value.
        val enabled = NotificationPreferenceConfig.notificationEnable()
        sendEvent(NotificationListEvent.ShowNotificationBanner(enabled))
    }
}
