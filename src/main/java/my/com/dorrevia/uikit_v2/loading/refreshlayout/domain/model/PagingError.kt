package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model

/**
 * 领域层默认错误分页数据
 * @property paginationNetworkResultErrorState 领域默认错误状态
 *
 */
data class PagingError(
    val paginationNetworkResultErrorState: PaginationNetworkResultErrorState
)
