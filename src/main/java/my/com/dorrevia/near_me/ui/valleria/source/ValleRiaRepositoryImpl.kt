/*
 * Implements the pending-review repository on a network task proxy. Each call builds a
 * ValleRiaRequestDTO from a user id and a Pagination, posts it, and turns any Exception into a
 * Failure result instead of letting it propagate. The first-page call fixes page 1 and size 12 and
 * reads the user id itself. The paged call takes page, size and user id from the caller.
 */
package my.com.dorrevia.near_me.ui.valleria.source

import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.pagination.Pagination
import my.com.dorrevia.common.pagination.PagingData
import my.com.dorrevia.common.utils.getUserId
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.near_me.ui.valleria.data.dto.ValleRiaRequestDTO
import my.com.dorrevia.near_me.ui.valleria.data.dto.ValleRiaResponseDTO

class ValleRiaRepositoryImpl : IValleRiaRepository {

    /**
     * The proxy is created once per repository instance, and both methods share it.
     */
    private val task: ValleRiaTask = NetworkTaskProxy.create(ValleRiaTask::class.java)

    override suspend fun getFirstPagePendingReviewResponse():
            CommonNetworkResultState<ValleRiaResponseDTO> {
        return try {
            val requestDTO = ValleRiaRequestDTO(
                userId = getUserId(),
                pagination = Pagination(1, 12)
            )
            val pendingReviewList = task.getPendingReviewList(requestDTO)
            CommonNetworkResultState.Success(pendingReviewList)
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }
    }

    override suspend fun getPendingReviewList(
        pageSize: Int,
        page: Int,
        userId: String
    ): CommonNetworkResultState<PagingData<ValleRiaItem>> {
        return try {
            val requestDTO = ValleRiaRequestDTO(
                userId = userId,
                pagination = Pagination(page, pageSize)
            )
            // Unlike the first-page call, this call reduces the response to PagingData of items
            // through valleRiaPagination before wrapping it.
            val data =
                task.getPendingReviewList(requestDTO).valleRiaPagination()
            CommonNetworkResultState.Success(data)
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }
    }
}
