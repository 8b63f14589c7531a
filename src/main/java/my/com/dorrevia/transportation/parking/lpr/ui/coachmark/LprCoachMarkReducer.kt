/*
 * Turns coach-mark events into updates of the shared LPR screen state. The measured size and
 * position of each target component are recorded in a private map keyed by coach-mark type, and
 * that map persists across reduce calls. A show event then copies the recorded measurements into
 * the state. A position must therefore be saved before its matching show event, or the coach mark
 * is cleared instead of shown.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.coachmark

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkInfo
import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkState
import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprStates

@StabilityInferred(parameters = 0)
class LprCoachMarkReducer {

  /**
   * This mutable state is owned by the reducer and is not part of LprStates. A later save for the
   * same type overwrites the earlier entry.
   */
  private val coachMarkMap = mutableMapOf<LprCoachMarkType, LprCoachMarkInfo>()

  @VisibleForTesting
  fun getCoachMarkMapTest(): Map<LprCoachMarkType, LprCoachMarkInfo> = coachMarkMap

  @VisibleForTesting
  fun setCoachMarkMapTest(coachMarkMap: Map<LprCoachMarkType, LprCoachMarkInfo>) {
    // putAll merges into the existing map, so entries for types not in the argument are kept.
    this.coachMarkMap.putAll(coachMarkMap)
  }

  fun reduce(currentState: LprStates, event: LprCoachMarkEvent): LprStates {
    return when (event) {
      is LprCoachMarkEvent.SaveCoachMarkComponentPosition -> {
        coachMarkMap[event.coachMarkType] =
            LprCoachMarkInfo(
                coachMarkType = event.coachMarkType,
                size = event.size,
                position = event.position,
            )
        // Saving a measurement never changes the emitted state; it only feeds later show events.
        return currentState
      }
      is LprCoachMarkEvent.ShowCoachMark -> {
        // A null type means hide, so the coach-mark state is reset to its defaults.
        if (event.coachMarkType == null) {
          return currentState.copy(coachMarkState = LprCoachMarkState())
        }
        // A type that has never been measured also resets the state.
        val coachMarkInfo =
            coachMarkMap[event.coachMarkType]
                ?: return currentState.copy(coachMarkState = LprCoachMarkState())
        // Only the coachMark field is replaced, and any other fields of the current coach-mark
        // state are carried over by copy.
        currentState.copy(
            coachMarkState =
                currentState.coachMarkState.copy(
                    coachMark =
                        LprCoachMarkInfo(
                            coachMarkType = event.coachMarkType,
                            size = coachMarkInfo.size,
                            position = coachMarkInfo.position,
                        ),
                ),
        )
      }
    }
  }
}
