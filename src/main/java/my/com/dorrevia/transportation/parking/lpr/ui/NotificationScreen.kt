/*
 * Shows the notification-permission pop-up only while the LprNotificationInfo reports isShow, and
 * turns its two buttons into tracker calls and UI events sent through LprEvents. Both buttons log
 * a tracker click and then send CloseNotificationPermissionDialog. Confirm also sends a one-time
 * OpenNotificationSetting event afterwards.
 */
package my.com.dorrevia.transportation.parking.lpr.ui

import androidx.compose.runtime.Composable
import my.com.dorrevia.transportation.parking.lpr.data.model.LprEvents
import my.com.dorrevia.transportation.parking.lpr.data.model.LprLandingEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprNotificationInfo
import my.com.dorrevia.transportation.parking.lpr.data.model.LprOneTimeEvent
import my.com.dorrevia.transportation.parking.lpr.ui.dialog.LprPopUpDialog
import my.com.dorrevia.transportation.parking.lpr.ui.landing.ILprScreenI18n

@Composable
fun LprNotificationScreen(
    lprNotificationInfo: LprNotificationInfo,
    events: LprEvents,
    i18n: ILprScreenI18n,
) {
    // When isShow is false nothing is composed, so the dialog leaves the screen on the next
    // recomposition after the flag changes.
    if(lprNotificationInfo.isShow){
        NotificationPermissionDialog(
            info = lprNotificationInfo,
            events = events,
            i18n = i18n
        )
    }
}

/**
 * The close event is sent before the settings event. The settings event carries
 * info.isNotificationChannelDenied as read when the button is tapped.
 */
@Composable
private fun NotificationPermissionDialog(info: LprNotificationInfo, events: LprEvents, i18n: ILprScreenI18n) {
    // Confirm opens the notification settings; cancel only closes the dialog.
    LprPopUpDialog(
        title = i18n.notificationPermissionTitle,
        description = i18n.notificationPermissionDesc,
        cancelCtaText = i18n.notificationPermissionCancelCta,
        confirmCtaText = i18n.notificationPermissionEnableCta,
        confirmCtaAction = {
            events.tracker.enablePushNotificationButtonClick()
            events.sendUiEvent(LprLandingEvent.CloseNotificationPermissionDialog())
            events.sendUiEvent(LprOneTimeEvent.OpenNotificationSetting(info.isNotificationChannelDenied))
        },
        cancelCtaAction = {
            events.tracker.cancelNotificationButtonClick()
            events.sendUiEvent(LprLandingEvent.CloseNotificationPermissionDialog())
        },
    )
}
