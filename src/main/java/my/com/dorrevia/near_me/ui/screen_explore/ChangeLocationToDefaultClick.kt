/*
 * Handles a click that resets the explore location to the default. It records a click analytics
 * event in a coroutine, then sends the OnChangeLocationToDefault one-time event.
 */
package my.com.dorrevia.near_me.ui.screen_explore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChangeLocationToDefaultClick(
    private val coroutineScope: CoroutineScope,
    private val onExploreEvent: OnExploreEvent,
) : () -> Unit {
    override fun invoke() {
        launchAndSend()
    }

    private fun launchAndSend() {
        coroutineScope.launch {
            ExploreScreenTracker.onViewClick(
                clickName = "jumpTopPlaces",
                spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME--CHANGELOCATIONTODEFAULT",
                pageView = "overseasLocation",
            )
        }
        // Sent right after launch returns, without waiting for the tracking call to finish.
        onExploreEvent.sendOneTimeEvent(ExploreOneTimeEvent.OnChangeLocationToDefault)
    }
}
