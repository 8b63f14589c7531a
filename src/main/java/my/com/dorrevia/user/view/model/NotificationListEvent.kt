/*
 * Sealed UiEvent hierarchy for the notification preference list, so a when over it can cover every
 * case without an else branch.
 */
package my.com.dorrevia.user.view.model

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreference

sealed class NotificationListEvent : UiEvent {
    object ShowShimmer : NotificationListEvent()
    object FetchData : NotificationListEvent()
    object SaveData : NotificationListEvent()
    data class SaveResult(val success : Boolean) : NotificationListEvent()

    /**
     * Carries a String-keyed map of preference lists alongside a flat originList of the same
     * element type.
     */
    data class UpdateList( val items: Map<String, List<NotificationPreference>>, val originList:List<NotificationPreference>): NotificationListEvent()

    data class ShowNotificationBanner(val show : Boolean): NotificationListEvent()

    data class UpdateListById(val id:String,val enable:Boolean) : NotificationListEvent()
}
