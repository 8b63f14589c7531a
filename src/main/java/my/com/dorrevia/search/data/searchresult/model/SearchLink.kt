/*
 * Pairs a link type string with its url, both defaulting to empty.
 */
package my.com.dorrevia.search.data.searchresult.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class SearchLink(
    val type: String? = "",
    val url: String? = ""
)
