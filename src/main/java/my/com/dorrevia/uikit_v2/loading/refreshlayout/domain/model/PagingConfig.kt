package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model

import androidx.compose.ui.Modifier

/**
 * [PagingConfig]分页配置信息
 *
 * @param lazyListModifier LazyColumn 的 [Modifier]
 * @param itemIndexForNextPage 触发加载更多项 index
 * @param needShowLastPage 是否需要在加载更多下方显示已经是最后一页
 * @param isAllowedPullDownRefresh 是否支持下拉刷新
 * @param isAllowedLoadMore 是否支持上拉加载更多
 */
data class PagingConfig(
    val lazyListModifier: Modifier = Modifier,
    val itemIndexForNextPage: Int = 4,
    val needShowLastPage: Boolean = true,
    val isAllowedPullDownRefresh: Boolean = true,
    val isAllowedLoadMore: Boolean = true,
)
