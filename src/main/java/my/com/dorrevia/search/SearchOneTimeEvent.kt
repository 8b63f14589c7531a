package my.com.dorrevia.search

import my.com.dorrevia.common.mvi.OneTimeEvent

/**
 * One-off events of the search screen: go to a page (with the keyword typed), or show a toast.
 */
sealed class SearchOneTimeEvent : OneTimeEvent {

    data class OnNavigate(val navigatePage: SearchPageStatus, val keyword: String) : SearchOneTimeEvent()

    data class OnShowToast(val message: String) : SearchOneTimeEvent()
}
