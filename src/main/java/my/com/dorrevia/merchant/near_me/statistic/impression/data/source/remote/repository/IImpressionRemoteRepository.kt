/*
 * Declares a suspend call that uploads one user's batch of review impressions and returns the
 * outcome as a CommonNetworkResultState with no payload.
 */
package my.com.dorrevia.merchant.near_me.statistic.impression.data.source.remote.repository

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.merchant.near_me.statistic.impression.domain.model.ReviewImpressionView

interface IImpressionRemoteRepository {
    suspend fun uploadImpressionViews(
        userId: String,
        impressions: List<ReviewImpressionView>
    ): CommonNetworkResultState<Nothing?>
}
