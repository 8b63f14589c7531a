/*
 * Pairs a top result item with an optional sub-service list and an optional recommended voucher.
 */
package my.com.dorrevia.search.ui.result.domain

data class TopResultBean(
    val topResultItemBean: TopResultItemBean,
    val subServiceList: List<SubModel>? = null,
    val recommendedItemBean: RecommendedItemBean? = null
)
