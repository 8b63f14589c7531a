/*
 * Defines the side effects the LPR screen fires once, such as toasts, navigation, dialogs, loading
 * and settings, as subtypes of one sealed hierarchy.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

import my.com.dorrevia.common.mvi.OneTimeEvent

sealed class LprOneTimeEvent : OneTimeEvent {
    /**
     * Plain classes compare by identity, so two emissions of the same event are never equal,
     * unlike the data subtypes below.
     */
    class ShowLoadMoreFailedToast : LprOneTimeEvent()
    class FinishActivity : LprOneTimeEvent()
    class CheckNotification : LprOneTimeEvent()
    class CloseBottomSheetDialog : LprOneTimeEvent()
    data class ShowLoading(val isShow: Boolean) : LprOneTimeEvent()
    class OnBackPressed : LprOneTimeEvent()
    class NavigateToAddVehiclePage : LprOneTimeEvent()
    data class OpenBottomSheetDialog(val bottomSheetContentType: LprBottomSheetContentType) :
        LprOneTimeEvent()

    data class OpenNotificationSetting(val isNotificationChannel: Boolean = false) :
        LprOneTimeEvent()

    data class ShowErrorScreen(val errorScreenState: LprErrorScreenState) : LprOneTimeEvent()
}
