package my.com.dorrevia.merchant.near_me.myreviews.ui

interface IToBeReviewedI18n {
    /**
     * Title of the to-be-reviewed page.
     */
    val pageTitle: String

    /** 待点评卡片 到店时间文案 **/
    fun visitedOn(time: String): String

    /** 待点评卡片 求点评按钮文案 */
    val writeAReview: String

    /** 待点评卡片 求点评提示文案 */
    val howWasYourExperience: String
    /**
     * Label for the see-all action.
     */
    val seeAll: String
}
