/*
 * Turns a stream of (isScrolling, first visible index, first visible offset) triples into at most
 * one up or down event per scroll run, sent to both ExploreViewModel and onExploreEvent. Its
 * running state lives in Ref holders passed in from outside, so the values outlive each emission
 * and are shared with whoever created them.
 */
package my.com.dorrevia.near_me.ui.screen_explore

import kotlin.Triple
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.common.util.LogUtils

internal class ScrollCollector(private val lastScrollOffset: Ref.IntRef,
                      private val accumulatedScroll: Ref.IntRef,
                      private val lastTriggeredDirection: Ref.ObjectRef<ScrollDirection?>,
                      private val viewModel: ExploreViewModel,
                      private val onExploreEvent: OnExploreEvent) : FlowCollector<Triple<Boolean, Int, Int>> {
    override suspend fun emit(value: Triple<Boolean, Int, Int>) {
        val (isScrolling, firstVisibleItemIndex, firstVisibleItemScrollOffset) = value

        // Packs index and offset into one number; index 2 with offset 340 gives 2340, and an
        // offset of 1000 or more overlaps the next index.
        val currentPosition = firstVisibleItemIndex * 1000 + firstVisibleItemScrollOffset

        if (isScrolling) {
            // Calculate scroll delta
            val scrollDelta = currentPosition - lastScrollOffset.element
            lastScrollOffset.element = currentPosition

            // If direction changed, reset accumulated value
            if ((accumulatedScroll.element > 0 && scrollDelta > 0) ||
                (accumulatedScroll.element < 0 && scrollDelta < 0) ||
                accumulatedScroll.element == 0
            ) {
                // An accumulated value of zero takes a delta of either sign, so the first move
                // after a reset starts a new run.
                accumulatedScroll.element += scrollDelta
            } else {
                // Direction changed - reset accumulated scroll
                LogUtils.d("Direction changed - resetting accumulated from ${accumulatedScroll.element} to 0, lastScrollOffset from $lastScrollOffset to $currentPosition")
                // The opposite-sign delta is dropped rather than added, so the new direction
                // starts counting from the next emission.
                accumulatedScroll.element = 0
                lastTriggeredDirection.element = null
                lastScrollOffset.element = currentPosition
            }

            // Check scroll threshold and trigger event ONCE
            when {
                // Example: deltas of 40 then 20 sum to 60, which is over 50, so Down fires once;
                // later downward deltas keep growing the sum, but the direction check blocks a
                // repeat until a reset.
                accumulatedScroll.element > 50 && lastTriggeredDirection.element != ScrollDirection.Down -> {
                    viewModel.sendEvent(ExploreUiEvent.OnScrollDown)
                    onExploreEvent.sendOneTimeEvent(ExploreOneTimeEvent.OnScrollDown)
                    LogUtils.d("✅ Scrolling DOWN - accumulated: ${accumulatedScroll.element}")
                    lastTriggeredDirection.element = ScrollDirection.Down
                }

                accumulatedScroll.element < -50 && lastTriggeredDirection.element != ScrollDirection.Up -> {
                    viewModel.sendEvent(ExploreUiEvent.OnScrollUp)
                    onExploreEvent.sendOneTimeEvent(ExploreOneTimeEvent.OnScrollUp)
                    LogUtils.d("✅ Scrolling UP - accumulated: ${accumulatedScroll.element}")
                    lastTriggeredDirection.element = ScrollDirection.Up
                }
                // Below threshold or already triggered - do nothing
            }
        } else {
            // Scroll stopped - reset everything for next scroll
            if (lastTriggeredDirection.element != null) {
                LogUtils.d("🛑 Scroll STOPPED - final accumulated: ${accumulatedScroll.element}")
            }
            // When scrolling stops, the position is still recorded so the next run measures its
            // delta from here.
            lastTriggeredDirection.element = null
            accumulatedScroll.element = 0
            lastScrollOffset.element = currentPosition
        }
    }
}
