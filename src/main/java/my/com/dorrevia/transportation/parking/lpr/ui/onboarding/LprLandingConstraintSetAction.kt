/*
 * Snapshots the scope's current constraints as a RawConstraintSet after each applied composition.
 * The first snapshot seeds both start and end; once both hold a set, each later snapshot goes
 * through the channel instead.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.onboarding

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class LprLandingConstraintSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        updateConstraintSet()
    }

    fun updateConstraintSet() {
        val constraintSet = RawConstraintSet(
            scope.containerObject.clone()
        )
        if (start.value != null && end.value != null) {
            // trySend returns without suspending, which suits the non-suspending SideEffect that
            // calls this.
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            end.value = start.value
        }
    }
}
