/*
 * Declares the data source for pending-review lists: a first-page call that returns the raw
 * response and a paged call that returns items, with both results wrapped in
 * CommonNetworkResultState.
 */
package my.com.dorrevia.near_me.ui.valleria.source

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.pagination.PagingData
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.near_me.ui.valleria.data.dto.ValleRiaResponseDTO

interface IValleRiaRepository {

    /*
     * 获取第一页待评论信息
     */
    suspend fun getFirstPagePendingReviewResponse(): CommonNetworkResultState<ValleRiaResponseDTO>

    /*
     * 获取第几页待评论信息
     */
    suspend fun getPendingReviewList(
        pageSize: Int,
        page: Int,
        userId: String
    ):
            CommonNetworkResultState<PagingData<ValleRiaItem>>
}
