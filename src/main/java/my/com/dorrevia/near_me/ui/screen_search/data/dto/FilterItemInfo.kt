package my.com.dorrevia.near_me.ui.screen_search.data.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * One filter group of the search result page (e.g. "sort", a category): decoded from the
 * server's filter JSON, and passed to the filter dialog as JSON (Gson) too.
 */
@Keep
@Serializable
data class FilterItemInfo(
    val filterId: String = "",
    val filterType: String = "",
    val options: List<Option> = emptyList(),
)
