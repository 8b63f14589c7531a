/*
 * Declares local review storage: synchronous get/save pairs for two boolean flags, plus suspend
 * calls to read, insert and clear cached review items.
 */
package my.com.dorrevia.merchant.near_me.review.data.source.local

import my.com.dorrevia.merchant.api.near_me.data.ReviewItem

interface INearMeReviewLocalDataSource {
    fun getIsShowGuide(): Boolean
    fun saveIsShowGuide(isShowGuide: Boolean)
    fun getIsShowScrollPrompt(): Boolean
    fun saveIsShowScrollPrompt(isShowScrollPrompt: Boolean)
    suspend fun getAllDiscovery(): List<ReviewItem>
    suspend fun insertDiscovery(reviewItems: List<ReviewItem>)
    suspend fun deleteAll()
}
