/*
 * Carries a page of related results along with cursor and final-page maps, both keyed by String.
 */
package my.com.dorrevia.search.data.searchresult.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * All three properties default to null rather than to empty collections.
 */
@Keep
@StabilityInferred(parameters = 0)
data class RelatedResultListData(
    val relatedResults: List<RelatedResults>? = null,
    val cursor: Map<String, String>? = null,
    val finalPage: Map<String, Boolean>? = null
)
