package my.com.dorrevia.merchant.near_me.main.data.source

import javax.inject.Inject
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.merchant.near_me.main.data.source.remote.INearMeMainRemoteDataSource
import my.com.dorrevia.merchant.valleria.data.dto.ValleRiaResponseDTO

/**
 * Default implementation of [INearMeMainRepository].
 *
 * Translates raw [ValleRiaResponseDTO] into domain counts and wraps all failures in
 * [CommonNetworkResultState.Failure] so callers handle errors uniformly.
 */
class NearMeMainRepository @Inject constructor(
    private val remoteDataSource: INearMeMainRemoteDataSource,
) : INearMeMainRepository {

    override suspend fun getIncompleteReviewCount(): CommonNetworkResultState<Int> {
        return try {
            val response: ValleRiaResponseDTO = remoteDataSource.getPendingReviewCount()
            // A missing summary and a missing count both end up as null here and are later shown
            // as 0.
            val incomplete = response.pendingReviewSummary?.incompleteReview
            CommonNetworkResultState.Success(incomplete.toIncompleteReviewCount())
        } catch (e: Exception) {
            // Any exception, including a parsing failure, becomes Failure instead of propagating
            // to the caller.
            CommonNetworkResultState.Failure(e)
        }
    }

    /**
     * Normalizes API nullable count for display: missing → 0, values above 99 → 99.
     */
    private fun Int?.toIncompleteReviewCount(): Int {
        // For example, null gives 0, 42 stays 42 and 150 becomes 99; negative values pass through
        // unchanged.
        return (this ?: 0).coerceAtMost(99)
    }
}
