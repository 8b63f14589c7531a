/*
 * Loads one page of pending-review items through a network task proxy. When a remote switch turns
 * pending review off, a default response stands in for the call. Either response goes through the
 * same mapping to paged data and is wrapped as Success. Any Exception becomes Failure, so callers
 * get a result instead of a throw.
 */
package my.com.dorrevia.merchant.valleria.source

import my.com.dorrevia.common.aliservice.amcs.MerchantReviewAmcsCenter
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.pagination.Pagination
import my.com.dorrevia.common.pagination.PagingData
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.merchant.valleria.data.dto.ValleRiaRequestDTO
import my.com.dorrevia.merchant.valleria.data.dto.ValleRiaResponseDTO

class ValleRiaRepositoryImpl : IValleRiaRepository {

    /**
     * The proxy is built once per repository from the task interface, and every request goes
     * through it.
     */
    private val task = NetworkTaskProxy.create(ValleRiaTask::class.java)

    override suspend fun getPendingReviewList(
        pageSize: Int,
        page: Int,
        userId: String
    ): CommonNetworkResultState<PagingData<ValleRiaItem>> {
        return try {
            // When pending review is disabled remotely, an empty response is used instead of a request
            val response = if (MerchantReviewAmcsCenter.isPendingReview()) {
                task.getPendingReviewList(
                    ValleRiaRequestDTO(
                        userId = userId,
                        pagination = Pagination(pageNumber = page, pageSize = pageSize)
                    )
                )
            } else {
                ValleRiaResponseDTO()
            }
            val data = response.valleRiaPagination()
            CommonNetworkResultState.Success(data)
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }
    }
}
