package my.com.dorrevia.common.pagination

/**
 * 分页错误结果描述
 */
data class PagingError(

    /**
     * 分页错误描述
     */
    val paginationNetworkResultErrorState: PaginationNetworkResultErrorState
)
