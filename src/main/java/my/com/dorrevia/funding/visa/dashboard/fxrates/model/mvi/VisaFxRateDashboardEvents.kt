/*
 * Bundles the dashboard's outward hooks, a UI event sink and a tracker, both defaulted so it
 * builds without arguments.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardTracker

data class VisaFxRateDashboardEvents(
    val sendUiEvent: (UiEvent) -> Unit = {},
    val tracker: VisaFxRateDashboardTracker = VisaFxRateDashboardTracker(""),
)
