/*
 * Describes one related result with names, description, logo, module id and a nested SearchLink.
 */
package my.com.dorrevia.search.data.searchresult.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@StabilityInferred(parameters = 1)
data class RelatedResults(
    val displayName: String? = "",
    val highlightDisplayName: String? = "",
    val description: String? = "",
    val logo: String? = "",
    val link: SearchLink? = null,
    val moduleId: String? = ""
)
