/*
 * Bundles three event-sending lambdas, each defaulting to a no-op, so callers pass only the ones
 * they need.
 */
package my.com.dorrevia.near_me.ui.search_location

import my.com.dorrevia.common.mvi.UiEvent

data class LocationSearchEvents(
    val sendUiEvent: (event: LocationSearchUiEvent) -> Unit = {},
    val sendOneTimeEvent: (event: LocationSearchOneTimeEvent) -> Unit = {},
    val sendEvent: (event: UiEvent) -> Unit = {},
)
