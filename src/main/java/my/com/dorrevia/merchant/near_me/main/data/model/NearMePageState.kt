package my.com.dorrevia.merchant.near_me.main.data.model

import androidx.compose.runtime.Immutable

/**
 * 《附近》页码 UI 状态
 * ```
 * Data class 代表《附近》页码 UI 的所有状态，包括 [bottomPadding]...
 * ```
 */
@Immutable
data class NearMePageState(
    /**
     * 用于保存 NearMePage bottom padding 的状态
     */
    val bottomPadding: Int = 0,

    // Near Me 当前是否是 Explore 页码
    val goToExplore: Boolean = false,

    // Near Me 当前是否是 Shops 页码
    val goToShops: Boolean = false,

    // Near Me 当前是否是 My Reviews 页码
    val goToMyReviews: Boolean = false,

    /**
     * My Reviews Tab 的 Corner Mark 数字：代表**待评价**小店的数量
     */
    val pendingReviewCount: Int = 0,

    /**
     * Explore Tab 的角标
     */
    val exploreCornerMark: CornerMark = CornerMark(),

    /**
     * Shops Tab 的角标
     */
    val shopsCornerMark: CornerMark = CornerMark(),
)
