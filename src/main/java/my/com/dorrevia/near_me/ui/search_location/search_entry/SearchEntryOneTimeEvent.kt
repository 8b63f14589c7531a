package my.com.dorrevia.near_me.ui.search_location.search_entry

import my.com.dorrevia.common.mvi.OneTimeEvent

/**
 * Fired once per entry tap and not kept in state.
 */
sealed class SearchEntryOneTimeEvent: OneTimeEvent {
    // user click the entry event
    object EntryClickEvent : SearchEntryOneTimeEvent()

}
