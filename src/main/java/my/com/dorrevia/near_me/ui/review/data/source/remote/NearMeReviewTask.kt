/*
 * Declares the POST endpoint for review history, which NetworkTaskProxy turns into a callable
 * client.
 */
package my.com.dorrevia.near_me.ui.review.data.source.remote

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask
import my.com.dorrevia.near_me.ui.review.data.dto.NearMeMerchantReviewRequestDTO
import my.com.dorrevia.near_me.ui.review.data.dto.NearMeMerchantReviewResultResponseDTO

interface NearMeReviewTask : NetworkTask {

    /**
     * The request DTO goes as the JSON body to this sub-URL. It is a blocking, non-suspending call
     * that returns the response DTO directly.
     */
    @RestPost(subUrl = "nm/v2/review/bpReview/reviewHistoryList")
    fun getMerchantReviews(@RequestBody request: NearMeMerchantReviewRequestDTO): NearMeMerchantReviewResultResponseDTO

}
