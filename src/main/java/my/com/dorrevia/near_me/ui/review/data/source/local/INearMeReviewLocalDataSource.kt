package my.com.dorrevia.near_me.ui.review.data.source.local

/**
 * Local data source for near me review
 */
interface INearMeReviewLocalDataSource {
    /**
     * Whether to show the scroll prompt
     */
    fun getIsShowScrollPrompt(): Boolean

    /**
     * Stores the flag read back by getIsShowScrollPrompt.
     */
    fun saveIsShowScrollPrompt(isShowScrollPrompt: Boolean)
}
