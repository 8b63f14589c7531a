/*
 * Models a link-card check as loading, success, or a failure carrying its OpMpException; being
 * sealed, a when over it can be exhaustive.
 */
package my.com.dorrevia.transportation.card.ui.add

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException

sealed interface CheckLinkCardState {
  @StabilityInferred(parameters = 1)
  object Loading : CheckLinkCardState
  @StabilityInferred(parameters = 0)
  data class Failure(val exception: OpMpException) : CheckLinkCardState
  @StabilityInferred(parameters = 1)
  object Success : CheckLinkCardState
}
