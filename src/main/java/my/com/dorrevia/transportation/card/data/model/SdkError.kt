/*
 * Pairs an optional short error code with an optional message; either may be null.
 */
package my.com.dorrevia.transportation.card.data.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class SdkError(val code: Short?, val message: String?)
