/*
 * Handles the view-top-places click on the limited voucher homepage. It tracks the click in a
 * coroutine, then sends the same OnChangeLocationToDefault event as the reset-location clicks.
 */
package my.com.dorrevia.near_me.ui.screen_explore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ViewTopPlacesClick(
    private val coroutineScope: CoroutineScope,
    private val onExploreEvent: OnExploreEvent,
) : () -> Unit {
    override fun invoke() {
        launchAndSend()
    }

    private fun launchAndSend() {
        coroutineScope.launch {
            ExploreScreenTracker.onViewClick(
                clickName = "viewTopPlaces",
                spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME--LIMITEDVOUCHERHOMEPAGE-MSIATOPPLACES",
                pageView = "limitedVoucherHomepage",
            )
        }
        // Sent without waiting for the launched tracking to run.
        onExploreEvent.sendOneTimeEvent(ExploreOneTimeEvent.OnChangeLocationToDefault)
    }
}
