/*
 * Holds one page of pending reviews, plus a summary, from the network layer, and converts it into
 * PagingData of ValleRiaItem for the paged list. Any field may be absent, so the conversion falls
 * back to defaults instead of failing.
 */
package my.com.dorrevia.merchant.valleria.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.common.pagination.PaginationResponseDTO
import my.com.dorrevia.common.pagination.PagingData
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem

data class ValleRiaResponseDTO(
    val pendingReviewList: List<PendingReviewListDTO>? = null,
    val pagination: PaginationResponseDTO? = null,
    val pendingReviewSummary: PendingReviewSummaryDTO? = null
) : NetworkRestResponse() {

    private fun PaginationResponseDTO.toReviewPagination(): Pagination {
        // A missing page number or page size becomes 0, so a block with neither maps to page 0 and
        // size 0.
        val page = pageNumber ?: 0
        val limit = pageSize ?: 0
        // A missing flag is treated as the last page
        val finalPage = this.isFinalPage ?: true

        return Pagination(
            pageNumber = page,
            pageSize = limit,
            isFinalPage = finalPage
        )
    }

    /**
     * With no pagination block, the default Pagination() is used. A null review list gives an
     * empty item list, and each DTO goes through mapToBebeReviewItem.
     */
    fun valleRiaPagination(): PagingData<ValleRiaItem> {
        return PagingData(
            pagination = pagination?.toReviewPagination()
                ?: Pagination(),
            items = pendingReviewList?.map { it.mapToBebeReviewItem() } ?: ArrayList()
        )
    }
}
