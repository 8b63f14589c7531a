package my.com.dorrevia.search.data.searchresult.model

import androidx.annotation.Keep

/**
 * 搜索 Go Rewards 列表页返回数据
 */
@Keep
data class GoRewardSearchData(
    val showMyRewardViewAll: Boolean? = false,
    val myRewardsVouchers: List<MyRewardsVoucher>? = null,
    val showVouchersViewAll: Boolean? = false,
    val vouchers: List<Vouchers>? = null
)
