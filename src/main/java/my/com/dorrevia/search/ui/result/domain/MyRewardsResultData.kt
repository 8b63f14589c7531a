/*
 * Holds a list of reward items and whether a view-all entry is shown.
 */
package my.com.dorrevia.search.ui.result.domain

data class MyRewardsResultData(
    val items: List<MyRewardsItemData>,
    val showViewAll: Boolean,
)
