/*
 * Holds page metadata as received and maps it onto the UI kit's Pagination, defaulting missing
 * numbers to 0 and throwing IllegalStateException when the object itself or isFinalPage is null.
 */
package my.com.dorrevia.common.pagination

import java.io.Serializable
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination

data class PaginationResponseDTO(
    val pageNumber: Int? = null,
    val pageSize: Int? = null,
    val isFinalPage: Boolean? = null,
): Serializable


@Throws(IllegalStateException::class)
fun PaginationResponseDTO?.toPagination(): Pagination {
    return this?.let {
        // For example, (null, 20, false) becomes Pagination(0, 20, false), while (1, 20, null)
        // throws.
        Pagination(
            pageNumber = it.pageNumber ?: 0,
            pageSize = it.pageSize ?: 0,
            isFinalPage = it.isFinalPage
                ?: throw IllegalStateException("Cannot map PaginationResponseDTO: 'isFinalPage' is null."),
        )
    }
        ?: throw IllegalStateException("Cannot map PaginationResponseDTO: 'pagination' object is null.")
}
