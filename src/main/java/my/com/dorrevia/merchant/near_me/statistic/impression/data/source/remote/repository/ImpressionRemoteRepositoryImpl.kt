/*
 * Uploads a user's impressions through a StatisticTask built by NetworkTaskProxy. Each domain view
 * is converted to its request item and wrapped with the user id in one request. The call's outcome
 * is then folded into a result state.
 */
package my.com.dorrevia.merchant.near_me.statistic.impression.data.source.remote.repository

import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.model.returnNothing
import my.com.dorrevia.merchant.near_me.statistic.impression.domain.model.ReviewImpressionView
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.dto.UploadImpressionRequestDTO
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.remote.repository.StatisticTask

class ImpressionRemoteRepositoryImpl : IImpressionRemoteRepository {
    private val task: StatisticTask = NetworkTaskProxy.create(StatisticTask::class.java)

    override suspend fun uploadImpressionViews(
        userId: String,
        impressions: List<ReviewImpressionView>
    ): CommonNetworkResultState<Nothing?> {
        val remote = UploadImpressionRequestDTO(userId, impressions.map { it.toImpressionRequest() })
        return try {
            task.uploadImpression(remote)
            CommonNetworkResultState.Success(returnNothing())
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }
    }
}
