package my.com.dorrevia.common.pagination

import java.io.Serializable

/**
 * Page number, page size and a last-page flag, which default to zero, zero and false; Serializable
 * so it can go through Java serialization.
 */
data class Pagination(val pageNumber: Int = 0, val pageSize: Int = 0, val isFinalPage: Boolean = false):
    Serializable
