/*
 * Immutable record of one tracking event, whose parameters map may be left null.
 */
package my.com.dorrevia.common.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class TrackData(
    val page: String,
    val bizCode: String,
    val eventName: String,
    val params: Map<String, Any>? = null
)
