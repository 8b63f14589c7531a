package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model

import androidx.compose.runtime.Composable

/**
 * @param refreshPlaceholderContent 刷新的占位内容
 * @param refreshErrorContent 刷新错误的内容
 * @param onRefreshBlock 刷新的 lambda，参数为刷新动作类型
 * @see RefreshActionType
 * @param onRefreshingBlock 下拉刷新中的 lambda
 * @param onLoadingMoreBlock 加载更多的 lambda
 * @param onRefreshedBlock 下拉刷新完成后的 lambda
 * @param onLoadedMoreBlock 加载更多完成后的 lambda
 */
data class PagingActionEvent(
    val refreshPlaceholderContent: @Composable () -> Unit = { DefaultLoadingPlaceholder() },
    val refreshErrorContent: @Composable (PaginationNetworkResultErrorState) -> Unit = { paginationNetworkResultErrorState: PaginationNetworkResultErrorState ->
        DefaultLoadError(paginationNetworkResultErrorState)
    },
    val onRefreshBlock: (RefreshActionType) -> Unit,
    val onRefreshingBlock: () -> Unit = {},
    val onLoadingMoreBlock: (() -> Unit)? = null,
    val onRefreshedBlock: ((PagingNetworkResultState) -> Unit)? = null,
    val onLoadedMoreBlock: ((PagingNetworkResultState) -> Unit)? = null,
)
