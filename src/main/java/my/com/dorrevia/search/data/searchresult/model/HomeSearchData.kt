package my.com.dorrevia.search.data.searchresult.model

import androidx.annotation.Keep

/**
 * 搜索 Home 页返回数据
 */
@Keep
data class HomeSearchData(
    val topResult: TopResult? = null,
    val relatedResultsCount: Long? = 0L,
    val relatedResults: List<RelatedResults>? = null,
    val showVouchersViewAll: Boolean? = false,
    val vouchers: List<Vouchers>? = null
)
