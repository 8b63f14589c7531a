/*
 * Bundles callbacks for forwarding UI, one-time and generic events; each defaults to a no-op
 * lambda.
 */
package my.com.dorrevia.near_me.ui.search_location.search_entry

import my.com.dorrevia.common.mvi.UiEvent

data class SearchEntryEvents internal constructor(
    val sendUiEvent: (event: SearchEntryUiEvent) -> Unit = {},
    val sendOneTimeEvent: (event: SearchEntryOneTimeEvent) -> Unit = {},
    // ui event
    val sendEvent: (event: UiEvent) -> Unit = {}
)
