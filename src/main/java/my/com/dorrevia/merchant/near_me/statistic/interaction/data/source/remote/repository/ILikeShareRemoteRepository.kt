/*
 * Declares the remote upload of one user's review interactions, reporting the outcome as a
 * CommonNetworkResultState that carries no payload.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.remote.repository

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.merchant.near_me.statistic.interaction.domain.model.ReviewInteraction

interface ILikeShareRemoteRepository {

    suspend fun uploadLikeShare(
        userId: String,
        reviewInteractions: List<ReviewInteraction>
    ): CommonNetworkResultState<Nothing?>
}
