/*
 * Each time it is invoked, it sends an EnableOverseaSpending one-time UI event through the shared
 * dashboard events, so it can be passed as a plain () -> Unit callback.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardEvents
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardOneTimeEvent

class EnableOverseaSpendingAction(
    private val events: VisaFxRateDashboardEvents
) : Function0<Unit> {
    
    override fun invoke() {
        events.sendUiEvent(VisaFxRateDashboardOneTimeEvent.EnableOverseaSpending())
    }
}
