/*
 * Hides where profile statistics come from, so the repository can use either the network source or
 * the fake one.
 */
package my.com.dorrevia.merchant.near_me.myreviews.data.source.remote

import my.com.dorrevia.merchant.near_me.myreviews.data.model.GetProfileStatisticsResponseDTO

interface IMyReviewsRemoteDataSource {
    suspend fun getProfileStats(): GetProfileStatisticsResponseDTO
}
