/*
 * Represents eKYC status as loading, completed or incomplete, letting a when cover all three
 * without else.
 */
package my.com.dorrevia.transportation.card.ui.add

import androidx.compose.runtime.internal.StabilityInferred

sealed interface EkycState {
  @StabilityInferred(parameters = 1)
  object Loading : EkycState

  @StabilityInferred(parameters = 1)
  object Completed : EkycState

  @StabilityInferred(parameters = 1)
  object Incomplete : EkycState
}
