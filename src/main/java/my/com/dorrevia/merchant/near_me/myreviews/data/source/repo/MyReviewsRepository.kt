/*
 * Turns the remote DTO into domain profile statistics and folds every outcome into a result state,
 * so callers never need their own try block.
 */
package my.com.dorrevia.merchant.near_me.myreviews.data.source.repo

import javax.inject.Inject
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.merchant.near_me.myreviews.data.model.ProfileStatistics
import my.com.dorrevia.merchant.near_me.myreviews.data.source.remote.IMyReviewsRemoteDataSource

internal class MyReviewsRepository @Inject constructor(
    private val remoteDataSource: IMyReviewsRemoteDataSource
) : IMyReviewsRepository {

    override suspend fun getProfileStats(): CommonNetworkResultState<ProfileStatistics> {
        return try {
            val response = remoteDataSource.getProfileStats()
            // A response without a result counts as a failure carrying an Exception with no
            // message, so Success never holds a null payload.
            val result = response.result ?: return CommonNetworkResultState.Failure(Exception())
            CommonNetworkResultState.Success(result.toProfileStatistics())
        } catch (e: Exception) {
            // Any Exception, whether from the network call or from toProfileStatistics, becomes a
            // Failure.
            CommonNetworkResultState.Failure(e)
        }
    }

}
