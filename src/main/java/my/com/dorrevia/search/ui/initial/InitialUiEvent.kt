/*
 * Screen events for the recent-search view model: start with a search type, receive a list or a
 * failure, clear everything, and show or hide the clear-all dialog.
 */
package my.com.dorrevia.search.ui.initial

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.search.SearchType

sealed class InitialUiEvent : UiEvent {

    data class OnInit(val searchType: SearchType) : InitialUiEvent()

    data class OnRecentSearchListChanged(val recentSearchList: List<String>?) :
        InitialUiEvent()

    object OnRecentSearchListError : InitialUiEvent()

    object OnClearAllRecentSearches : InitialUiEvent()

    data class OnClearAllDialogChange(val isShow: Boolean) : InitialUiEvent()

}
