/*
 * Groups suggested items with a total count and a view-all flag.
 */
package my.com.dorrevia.search.ui.result.domain

data class SuggestedResultData(
    val items: List<SuggestedResultItemData>,
    val totalCount: Long,
    val showViewAll: Boolean
)
