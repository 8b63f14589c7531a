/*
 * Declares one suspending call that returns the raw response from which the pending review count
 * is read.
 */
package my.com.dorrevia.merchant.near_me.main.data.source.remote

import my.com.dorrevia.merchant.valleria.data.dto.ValleRiaResponseDTO

interface INearMeMainRemoteDataSource {
    /**
     * 获取待点评数量
     */
    suspend fun getPendingReviewCount(): ValleRiaResponseDTO
}
