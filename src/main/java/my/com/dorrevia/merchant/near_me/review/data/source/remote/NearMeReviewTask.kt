/*
 * Declares the review network endpoints as annotated methods that NetworkTaskProxy turns into POST
 * calls. Each method sends its request DTO as the body and returns a response DTO, whose result
 * the data sources then map. The methods do not suspend; callers run them from their own suspend
 * functions.
 */
package my.com.dorrevia.merchant.near_me.review.data.source.remote

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask
import my.com.dorrevia.merchant.near_me.review.data.dto.NearMeDiscoverRequestDTO
import my.com.dorrevia.merchant.near_me.review.data.dto.NearMeDiscoverReviewResultResponseDTO
import my.com.dorrevia.merchant.near_me.review.data.dto.NearMeMerchantReviewRequestDTO
import my.com.dorrevia.merchant.near_me.review.data.dto.NearMeMerchantReviewResultResponseDTO
import my.com.dorrevia.merchant.near_me.review.data.dto.NearMeUserReviewRequestDTO
import my.com.dorrevia.merchant.near_me.review.data.dto.NearMeUserReviewResultResponseDTO

/**
 * getUserReviews and getMerchantReviews post to the same review/history/list sub URL and differ
 * only in request body and response type. The discovery call uses trending/review/list.
 */
interface NearMeReviewTask : NetworkTask {

    /**
     * 获取Discovery 页面 Review
     * @param request 请求自定的参数
     * */
    @RestPost(subUrl = "trending/review/list")
    fun getDiscoverReviews(
        @RequestBody request: NearMeDiscoverRequestDTO
    ): NearMeDiscoverReviewResultResponseDTO

    /**
     * 我的评论
     * @url review/history/list
     * @request NearMeUserReviewRequestDTO
     */
    @RestPost(subUrl = "review/history/list")
    fun getUserReviews(
        @RequestBody request: NearMeUserReviewRequestDTO
    ): NearMeUserReviewResultResponseDTO


    /**
     * merchant 对应的评论
     * @url review/history/list
     * @request NearMeMerchantReviewRequestDTO
     */
    @RestPost(subUrl = "review/history/list")
    fun getMerchantReviews(
        @RequestBody request: NearMeMerchantReviewRequestDTO
    ): NearMeMerchantReviewResultResponseDTO

}
