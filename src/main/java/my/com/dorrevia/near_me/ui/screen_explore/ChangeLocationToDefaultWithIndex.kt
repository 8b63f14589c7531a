/*
 * Handles a reset-to-default-location click on a list item. It logs a merchant list item click at
 * the given index in a coroutine, then sends OnChangeLocationToDefault.
 */
package my.com.dorrevia.near_me.ui.screen_explore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChangeLocationToDefaultWithIndex(
    private val coroutineScope: CoroutineScope,
    private val onExploreEvent: OnExploreEvent,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        launchAndSend()
    }

    /**
     * Built once per instance, so every invoke launches this same tracking block with this
     * instance's index.
     */
    private val ChangeLocationToDefaultTrackingBlock: suspend CoroutineScope.() -> Unit = {
        ExploreScreenTracker.onMerchantListItemClick(index, "jumpTopPlaces")
    }

    private fun launchAndSend() {
        coroutineScope.launch(block = ChangeLocationToDefaultTrackingBlock)
        onExploreEvent.sendOneTimeEvent(ExploreOneTimeEvent.OnChangeLocationToDefault)
    }
}
