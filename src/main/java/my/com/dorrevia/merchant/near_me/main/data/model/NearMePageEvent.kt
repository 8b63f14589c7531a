package my.com.dorrevia.merchant.near_me.main.data.model

/**
 * Near Me 页码UI 事件
 * ```
 * 页码UI 操作的事件：[GoToExplore]、[GoToShops]、[GoToMyReviews] 等
 * ```
 */
sealed interface NearMePageEvent : NearMeScreenEvent {
    /**
     * Navigation request with no payload, so a single shared object suffices; the matching
     * goToExplore flag in NearMePageState records which page is current.
     */
    object GoToExplore : NearMePageEvent

    object GoToShops : NearMePageEvent

    object GoToMyReviews : NearMePageEvent

    /**
     * 更新 Near Me 页面的 bottomPadding
     * ```
     * 参数 [height] 用于更新到 [NearMePageState.bottomPadding]
     * ```
     */
    data class BottomPaddingUpdated(val height: Int) : NearMePageEvent

    /**
     * 更新 NearMePageState.pendingReviewCount
     * ```
     * 参数 [count] 用于更新到 [NearMePageState.pendingReviewCount]，代表 待评价小店 的数量
     * ```
     */
    data class UpdatePendingReviewCount(val count: Int) : NearMePageEvent

    /**
     * 更新 Explore Tab 的角标
     * ```
     * 参数 CornerMark 代表的是 Explore Tab 的角标
     * ```
     */
    data class UpdateExploreCornerMark(val cornerMark: CornerMark) : NearMePageEvent

    /**
     * Shops counterpart of UpdateExploreCornerMark, carrying the badge for
     * NearMePageState.shopsCornerMark.
     */
    data class UpdateShopsCornerMark(val cornerMark: CornerMark) : NearMePageEvent

    /**
     * Carries no data; it only asks for the corner marks to be fetched.
     */
    object GetCornerMark : NearMePageEvent
}
