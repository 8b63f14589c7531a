/*
 * Snapshots the constraints built while the content composes into a RawConstraintSet, and runs as
 * a side effect after each composition.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

// The first pass stores the captured set in both states; later passes hand it to the channel.
internal class ConstraintSetCapture(
  private val scope: ConstraintLayoutScope,
  private val start: MutableState<RawConstraintSet?>,
  private val end: MutableState<RawConstraintSet?>,
  private val channel: Channel<RawConstraintSet>
) : () -> Unit {
  override fun invoke() {
    // Cloning keeps the captured set apart from the container, which the next composition resets
    // and refills.
    val arraySet = scope.containerObject.clone()
    val startState = start.value
    val endState = end.value
    if (startState != null && endState != null) {
      // trySend does not suspend and its result is ignored, so a set the channel cannot take is
      // dropped.
      channel.trySend(RawConstraintSet(arraySet))
    } else {
      start.value = RawConstraintSet(arraySet)
      // Both states now hold the same instance.
      end.value = start.value
    }
  }
}
