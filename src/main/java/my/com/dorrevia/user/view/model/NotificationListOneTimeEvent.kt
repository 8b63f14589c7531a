/*
 * Sealed OneTimeEvent hierarchy for the notification preference list, kept apart from the
 * NotificationListEvent UiEvent set; the objects carry no data, while the data classes carry an
 * item, id, flag or error details.
 */
package my.com.dorrevia.user.view.model

import my.com.dorrevia.common.mvi.OneTimeEvent
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreference

sealed class NotificationListOneTimeEvent : OneTimeEvent {

    data class ShowBottomSheet(val item: NotificationPreference) : NotificationListOneTimeEvent()

    /**
     * type defaults to null, so a popup can be requested with only the errorType string.
     */
    data class ShowErrorPopUp(val errorType: String, val type: ErrorScreenTypes? = null) : NotificationListOneTimeEvent()

    data class ShowToast(val success: Boolean) : NotificationListOneTimeEvent()

    object ShowSaveDialog : NotificationListOneTimeEvent()

    object Close : NotificationListOneTimeEvent()

    object GoToSystemNotification : NotificationListOneTimeEvent()

    data class ToggleCheckbox(val id:String,val enable:Boolean) : NotificationListOneTimeEvent()

    data class ShowLoading(val show : Boolean) : NotificationListOneTimeEvent()


    /**
     * Shared String constants of the same type as ShowErrorPopUp.errorType.
     */
    companion object{
        const val QUERY_TYPE = "query"
        const val SAVE_TYPE = "save"
    }
}
