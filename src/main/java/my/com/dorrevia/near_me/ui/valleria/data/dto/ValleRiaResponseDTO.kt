/*
 * Holds the server's pending-review response and turns it into a PagingData of ValleRiaItem
 * entries. valleRiaPagination converts the optional pagination block through toReviewPagination
 * and maps each list entry with mapToBebeReviewItem. Every field is nullable, so an absent list
 * gives an empty page.
 */
package my.com.dorrevia.near_me.ui.valleria.data.dto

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

    /**
     * A missing page number or size becomes 0, and a missing final-page flag becomes true, so an
     * incomplete block is treated as the last page.
     */
    private fun toReviewPagination(response: PaginationResponseDTO) =
        Pagination(
            pageNumber = response.pageNumber ?: 0,
            pageSize = response.pageSize ?: 0,
            isFinalPage = response.isFinalPage ?: true
        )

    fun valleRiaPagination(): PagingData<ValleRiaItem> {
        // Without a pagination in the response, fall back to the default Pagination
        val pagination = this.pagination?.let { toReviewPagination(it) } ?: Pagination()

        val itemList = arrayListOf<ValleRiaItem>()

        // A null or empty list leaves itemList empty, and the pagination is still returned with
        // it.
        if (pendingReviewList != null && pendingReviewList.isNotEmpty()){
            pendingReviewList.forEach {
                itemList.add(it.mapToBebeReviewItem())
            }
        }

        return PagingData(
            pagination = pagination,
            items = itemList
        )
    }
}
