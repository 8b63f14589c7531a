package my.com.dorrevia.merchant.near_me.myreviews.ui

interface IMyReviewsPageI18n {
    /** 我的点评 个人信息区域 统计指标 点评数 */
    val profileStatsReviews: String

    /** 我的点评 个人信息区域 统计指标 点赞数 */
    val profileStatsLikes: String

    /** 我的点评 个人信息区域 统计指标 查看数 */
    val profileStatsViews: String

    /** 我的点评 结果错误提示文案 */
    val sectionErrorContent: String

    /** 我的点评 待点评 板块 */
    val toBeReviewedSectionTitle: String
    /**
     * Body text shown under the to-be-reviewed title.
     */
    val toBeReviewedSectionContent: String

    /** 我的点评 点评历史 板块 */
    val reviewHistorySectionTitle: String
    /**
     * Body text shown under the review history title.
     */
    val reviewHistorySectionContent: String
}
