/*
 * Click handler that sends a new CloseOverseaSpending one-time event through the dashboard events
 * each time it is invoked.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardEvents
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardOneTimeEvent

internal class CloseOverseaSpendingClick(private val events: VisaFxRateDashboardEvents) :
    () -> Unit {
  override fun invoke() {
    events.sendUiEvent(VisaFxRateDashboardOneTimeEvent.CloseOverseaSpending())
  }
}
