/*
 * Holds two nullable lists of suggestion strings, both null by default.
 */
package my.com.dorrevia.search.data.suggested

import androidx.annotation.Keep

@Keep
data class SuggestedSearchData(
    val suggested: List<String>? = null,
    val highlightSuggested: List<String>? = null
)
