package my.com.dorrevia.merchant.near_me.main.data.source

import my.com.dorrevia.common.model.CommonNetworkResultState

/**
 * Contract for merchant-scoped Near Me summary data.
 *
 * Results are wrapped in [CommonNetworkResultState] as [CommonNetworkResultState.Success] /
 * [CommonNetworkResultState.Failure].
 */
interface INearMeMainRepository {

    /**
     * Count of reviews that are still incomplete.
     */
    suspend fun getIncompleteReviewCount(): CommonNetworkResultState<Int>
}
