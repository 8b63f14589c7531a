/*
 * Declares one network call that posts a profile statistics request and returns the response DTO.
 * MyReviewsRemoteDataSource gets a working instance of this interface from NetworkTaskProxy.
 */
package my.com.dorrevia.merchant.near_me.myreviews.data.source

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask
import my.com.dorrevia.merchant.near_me.myreviews.data.model.GetProfileStatisticsRequest
import my.com.dorrevia.merchant.near_me.myreviews.data.model.GetProfileStatisticsResponseDTO

interface NearMeProfileTask : NetworkTask {

    /**
     * The request object is sent as the POST body to this sub URL.
     */
    @RestPost(subUrl = "review/user/statistics")
    fun getProfileStatistics(@RequestBody request: GetProfileStatisticsRequest): GetProfileStatisticsResponseDTO

}
