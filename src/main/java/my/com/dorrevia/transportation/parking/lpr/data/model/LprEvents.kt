/*
 * Bundles a UI event sender and a tracker; by default the sender does nothing.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.transportation.parking.lpr.ui.LprTracker

data class LprEvents(
    val sendUiEvent: (UiEvent) -> Unit = {},
    val tracker: LprTracker = LprTracker("")
)
