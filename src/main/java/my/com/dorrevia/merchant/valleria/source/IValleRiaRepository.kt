/*
 * Contract for loading one page of pending-review items for a user, returning either success with
 * the paged data or failure.
 */
package my.com.dorrevia.merchant.valleria.source

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.pagination.PagingData
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem

interface IValleRiaRepository {

    suspend fun getPendingReviewList(
        pageSize: Int,
        page: Int,
        userId: String
    ): CommonNetworkResultState<PagingData<ValleRiaItem>>
}
