/*
 * Implements the remote data source without any network call, returning a fixed name and image
 * link with randomly drawn counters so that screens can run without a backend. It is excluded from
 * generated coverage reports.
 */
package my.com.dorrevia.merchant.near_me.myreviews.data.source.fake

import kotlin.ranges.random
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.near_me.myreviews.data.model.GetProfileStatisticsResponseDTO
import my.com.dorrevia.merchant.near_me.myreviews.data.model.GetProfileStatisticsResultDTO
import my.com.dorrevia.merchant.near_me.myreviews.data.model.Statistics
import my.com.dorrevia.merchant.near_me.myreviews.data.source.remote.IMyReviewsRemoteDataSource

@ExcludeFromGeneratedJacocoReport
internal class FakeMyReviewsRemoteDataSource : IMyReviewsRemoteDataSource {
    override suspend fun getProfileStats(): GetProfileStatisticsResponseDTO {
        // Each counter is drawn on its own from 1 to 1000 inclusive on every call, so no counter
        // is ever zero and repeated calls usually give different numbers.
        return GetProfileStatisticsResponseDTO(
            result = GetProfileStatisticsResultDTO(
                name = "John Doe",
                profileImageUrl = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
                profileStatistics = Statistics(
                    totalReviews = (1L..1000L).random(),
                    totalImpressions = (1L..1000L).random(),
                    totalLikes = (1L..1000L).random()
                )
            )
        )
    }
}
