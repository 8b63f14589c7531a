/*
 * Builds one request from the user id plus each interaction converted to a request DTO, then sends
 * it through a StatisticTask network proxy. Any exception from the call becomes a Failure result
 * instead of propagating.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.remote.repository

import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.model.returnNothing
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.dto.UploadLikeShareRequestDTO
import my.com.dorrevia.merchant.near_me.statistic.interaction.domain.model.ReviewInteraction

class LikeShareRemoteRepositoryImpl : ILikeShareRemoteRepository {

    /**
     * The proxy is created once per repository instance and is reused for every upload.
     */
    private val task: StatisticTask = NetworkTaskProxy.create(StatisticTask::class.java)

    override suspend fun uploadLikeShare(
        userId: String,
        reviewInteractions: List<ReviewInteraction>
    ): CommonNetworkResultState<Nothing?> {
        // An empty interaction list still produces a request whose reviews list is empty.
        val dto = UploadLikeShareRequestDTO(
            userId = userId,
            reviews = reviewInteractions.map { it.toInteractionReviewRequestDTO() }
        )
        return try {
            // The response body is discarded, so reaching the next line is what counts as success.
            task.uploadLikeShare(dto)
            CommonNetworkResultState.Success(returnNothing())
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }
    }
}
