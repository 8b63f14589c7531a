/*
 * Wraps paged Compose lists and grids in a pull-to-refresh container built on SmartSwipeRefresh.
 * Each of the two ComposeRefreshLayout overloads creates a remembered swipe state and wraps its
 * callbacks in remembered refresh, refreshing and load-more actions. It draws HeaderContent as the
 * header and an empty footer, and passes the swipe state plus the data to a content slot. The
 * public SmartRefreshLazyColumn and SmartRefreshLazyVerticalStaggeredGrid turn PagingActionEvent
 * callbacks into those actions and fill the slot with LazyContentWrapper. LazyContentWrapper picks
 * error, placeholder or list content from the current PaginationState, then calls
 * pagingStateHandler with the same swipe state and a remembered PagingLoadingState. Gestures
 * travel out through the actions to PagingActionEvent, and results come back in as a new
 * paginationState on recomposition.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.ui

import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.SmartSwipeRefresh
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.SmartSwipeRefreshState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.SmartSwipeStateFlag
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.rememberSmartSwipeRefreshState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.pagination.PagingLoadType
import my.com.dorrevia.common.pagination.PaginationState
import my.com.dorrevia.common.pagination.RefreshActionType
import my.com.dorrevia.library_compose_ui.ui.loading.i18n.IRefreshHeaderI18n
import my.com.dorrevia.library_compose_ui.ui.loading.i18n.RefreshHeaderI18n
import my.com.dorrevia.library_compose_ui.ui.loading.i18n.RefreshHeaderI18nFake
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingActionEvent
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingArgs
import my.com.dorrevia.library_compose_ui.ui.loading.model.PagingListType
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * 可刷新装饰器
 * @param modifier Modifier
 * @param onPullDownRefresh 下拉刷新触发函数【必要参数】
 * @param onRefreshing 正在下拉刷新中回调方法
 * @param i18n 刷新组建多语言国际化配置
 * @param data T
 */

@Composable
fun <T> ComposeRefreshLayout(
    modifier: Modifier = Modifier,
    data: T?,
    i18n: IRefreshHeaderI18n? = RefreshHeaderI18n(),
    onPullDownRefresh: () -> Unit,
    onRefreshing: () -> Unit = {},
    onLoadMore: (() -> Unit)? = null,
    backgroundColor: Color,
    itemsContainer: @Composable (SmartSwipeRefreshState, T?) -> Unit
) {
    val state = SmartSwipeRefreshState().apply {
        // 默认情况 需要【启用加载更多】
        enableLoadMore = onLoadMore == null
    }
    // The remembered state returned here, not the local state built above, is the one that every
    // action and slot below reads and writes.
    val smartSwipeRefreshState = rememberSmartSwipeRefreshState(state = state)

    // 下拉刷新触发
    val smartRefreshAction: suspend () -> Unit = remember(onPullDownRefresh) {
        {
            // onPullDownRefresh is not a suspend function, so the action ends as soon as it
            // returns, even if that call only started loading work elsewhere.
            onPullDownRefresh.invoke()
        }
    }
    val onRefreshAction: () -> Unit = remember(onRefreshing) {
        {
            onRefreshing.invoke()
        }
    }
    // This action invokes onLoadMore when supplied, then updates the footer state, marking it
    // Success and turning load-more off.
    val onLoadMoreAction: suspend () -> Unit = remember(onLoadMore, smartSwipeRefreshState) {
        {
            onLoadMore?.invoke()
            // These writes happen right after onLoadMore returns, not when any work it started has
            // finished. Load-more then stays off until some other code sets enableLoadMore back to
            // true, because this action never does.
            smartSwipeRefreshState.loadMoreFlag = SmartSwipeStateFlag.Success
            smartSwipeRefreshState.enableLoadMore = false
        }
    }
    // SmartSwipeRefresh decides when each action runs. This overload only supplies the actions,
    // the header, an empty footer and the caller's content.
    SmartSwipeRefresh(
        modifier = modifier,
        state = smartSwipeRefreshState,
        onRefresh = smartRefreshAction,
        onRefreshing = onRefreshAction,
        onLoadMore = onLoadMoreAction,
        headerIndicator = {
            // 头部自定义布局
            HeaderContent(
                smartSwipeRefreshState.refreshFlag,
                i18n,
                backgroundColor
            )
        },
        footerIndicator = {},
        contentView = {
            // 主体布局
            itemsContainer.invoke(smartSwipeRefreshState, data)
        }
    )
}

/**
 * 可刷新装饰器
 * @param modifier Modifier
 * @param i18n 刷新组建多语言国际化配置
 * @param onPullDownRefresh 下拉刷新触发函数【非必要参数，不传递时，默认不提供下拉刷新数据】
 * @param onRefreshing 正在下拉刷新中回调方法
 * @param onLoadMoreBlock 加载更多数据回调函数【必要参数】
 * @param items 主体列表数据
 * @param allowPullDownRefresh 是否需要下拉刷新
 * @param backgroundColor 背景
 * @param itemsContainer 主体布局
 */
@Composable
fun <T> ComposeRefreshLayout(
    modifier: Modifier = Modifier,
    i18n: IRefreshHeaderI18n? = RefreshHeaderI18nFake(LocalContext.current),
    onPullDownRefresh: () -> Unit = {},
    onRefreshing: () -> Unit = {},
    onLoadMoreBlock: () -> Unit,
    items: List<T>,
    allowPullDownRefresh: Boolean = true,
    backgroundColor: Color,
    itemsContainer: @Composable (SmartSwipeRefreshState, List<T>) -> Unit
) {
    // Unlike the data overload, load-more always starts disabled here, and pull-down refresh is on
    // or off according to allowPullDownRefresh. For example, with allowPullDownRefresh = false,
    // enableRefresh is false even though onPullDownRefresh keeps its default no-op.
    val smartSwipeRefreshState = rememberSmartSwipeRefreshState(
        state = SmartSwipeRefreshState().apply {
            enableLoadMore = false
            enableRefresh = allowPullDownRefresh
        }
    )

    // 下拉刷新触发
    val onRefreshAction: suspend () -> Unit = remember(onPullDownRefresh) {
        {
            onPullDownRefresh.invoke()
        }
    }
    val onRefreshingAction: () -> Unit = remember(onRefreshing) {
        {
            onRefreshing.invoke()
        }
    }
    // Keyed on both the block and the state, so a new state instance or a new block yields a new
    // action that writes to the current state.
    val onLoadMoreAction: suspend () -> Unit = remember(onLoadMoreBlock, smartSwipeRefreshState) {
        {
            // 加载更多方法回调
            onLoadMoreBlock.invoke()
            // 更新状态
            smartSwipeRefreshState.loadMoreFlag = SmartSwipeStateFlag.Success

            // This overload never sets enableLoadMore back to true itself, so each later load-more
            // depends on other code turning it on again.
            smartSwipeRefreshState.enableLoadMore = false
        }
    }

    SmartSwipeRefresh(
        modifier = modifier,
        state = smartSwipeRefreshState,
        onRefresh = onRefreshAction,
        onRefreshing = onRefreshingAction,
        onLoadMore = onLoadMoreAction,
        headerIndicator = {
            /**
             * 头部自定义布局
             */
            HeaderContent(
                smartSwipeRefreshState.refreshFlag,
                i18n,
                backgroundColor
            )
        },
        contentView = {
            /**
             * 主体布局
             */
            itemsContainer(smartSwipeRefreshState, items)
        },
        footerIndicator = {}
    )
}


/**
 * 错误异常 默认页面
 */
@Composable
private fun ErrorDefaultContent() {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.tngd_outlined_chevron_upline),
            tint = cColor().tngdIconAlert,
            contentDescription = ""
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = "Pull up to refresh",
            style = cTextStyle().xSmall,
            color = cColor().tngdTextAlert
        )
    }
}


/**
 * 下拉-加载更多 Header
 */
@Composable
private fun HeaderContent(
    flag: SmartSwipeStateFlag,
    i18n: IRefreshHeaderI18n?,
    backgroundColor: Color,
) {
    // The header is a fixed 80dp strip filled with the caller's backgroundColor. Its text and
    // spinner are stacked and centred inside it, below 8dp of vertical padding.
    Box(
        Modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {

        // The label is produced by getRefreshText, which receives the current flag and the i18n
        // config, so a null i18n is passed straight through to it.
        val text = SmartSwipeStateFlag.Idle.getRefreshText(flag, i18n)
        Column(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,

            ) {
            Text(text = text, style = cTextStyle().xSmall, color = cColor().tngdTextLight)
            Spacer(modifier = Modifier.height(10.dp))
            // The spinner is drawn for every flag value, because no branch on flag guards it. Only
            // the text varies with the refresh state.
            LoadingCircular()
        }
    }
}


/**
 * 列表数据为空需要显示placeholder 的情况
 * 主体内容继续【异常】状态不进行显示
 */
@Composable
private fun LazyContentWrapper(
    haveBottomLoadingMore: Boolean,
    paginationState: PaginationState,
    pagingActionEvent: PagingActionEvent,
    smartSwipeRefreshState: SmartSwipeRefreshState,
    content: @Composable (pagingLoadingState: PagingLoadingState) -> Unit
) {

    // Remembered, so the same PagingLoadingState survives recomposition. This one instance is
    // given both to the content lambda and to pagingStateHandler below.
    val pagingLoadingState: PagingLoadingState = rememberPagingLoadingState()

    // Error content replaces the list only when three things hold together: bottom loading is on,
    // the state is OnLoadedError, and the failed load was a REFRESH. An OnLoadedError from any
    // other load type falls through to the placeholder check and, if that check fails, to the
    // normal content.
    if (haveBottomLoadingMore && paginationState is PaginationState.OnLoadedError && paginationState.loadType == PagingLoadType.REFRESH) {
        pagingActionEvent.refreshErrorContent(paginationState.paginationErrorState)
    } else if (paginationState.isShowRefreshPlaceHolder()) {
        // The placeholder is chosen by isShowRefreshPlaceHolder on the pagination state. If it
        // applies, the list content is not composed at all.
        pagingActionEvent.refreshPlaceholderContent()
    } else {
        content.invoke(pagingLoadingState)
    }

    // 分页数据设置处理
    pagingStateHandler(
        smartRefreshState = smartSwipeRefreshState,
        isShowErrorContent = haveBottomLoadingMore,
        pagingActionEvent = pagingActionEvent,
        paginationState = paginationState,
        pagingLoadingState = pagingLoadingState
    )
}


/**
 * 刷新 组建， 懒加载 竖向滑动 【LazyColumn】
 * @param args PagingArgs 分页传入参数
 * @param haveBottomLoadingMore Boolean 是否需要加载更多
 * @param state LazyListState
 * @param modifier Modifier
 * @param backgroundColor Color
 * @param itemContent LazyListScope.(T?) -> Unit
 */
@Composable
fun <T> SmartRefreshLazyColumn(
    modifier: Modifier = Modifier,
    args: PagingArgs = PagingArgs(),
    haveBottomLoadingMore: Boolean = false, // 是否支持底部加载更多
    state: LazyListState = rememberLazyListState(),
    backgroundColor: Color = Color.Transparent,

    data: T?,
    i18n: IRefreshHeaderI18n? = RefreshHeaderI18nFake(LocalContext.current),
    pagingActionEvent: PagingActionEvent,


    lazyColType: PagingListType.LazyColumnType = PagingListType.LazyColumnType(),
    paginationState: PaginationState,

    itemContent: LazyListScope.(T?) -> Unit
) {
    // Remembering on pagingActionEvent keeps these lambdas the same between recompositions. That
    // in turn keeps the remember keys inside ComposeRefreshLayout stable, so its suspend wrappers
    // are not rebuilt each frame.
    val onRefreshBlock: () -> Unit = remember(pagingActionEvent) {
        {
            // Every refresh started from this layout is reported with
            // RefreshActionType.PULL_DOWN_REFRESH.
            pagingActionEvent.onRefreshBlock(RefreshActionType.PULL_DOWN_REFRESH)
        }
    }
    val onRefreshingBlock: () -> Unit = remember(pagingActionEvent) {
        {
            pagingActionEvent.onRefreshingBlock()
        }
    }
    val onLoadingMoreBlock: () -> Unit = remember(pagingActionEvent) {
        {
            pagingActionEvent.onLoadingMoreBlock()
        }
    }

    // Passing data and onLoadMore selects the single-value ComposeRefreshLayout overload, which
    // uses the default header i18n only when i18n is not given. Here it is always given, so the
    // i18n default of this function applies.
    ComposeRefreshLayout(
        data = data,
        modifier = modifier,
        i18n = i18n,
        onPullDownRefresh = onRefreshBlock,
        onRefreshing = onRefreshingBlock,
        onLoadMore = onLoadingMoreBlock,
        backgroundColor = backgroundColor,
        itemsContainer = { smartSwipePrevState, newData ->
            LazyContentWrapper(
                haveBottomLoadingMore = haveBottomLoadingMore,
                paginationState = paginationState,
                pagingActionEvent = pagingActionEvent,
                smartSwipeRefreshState = smartSwipePrevState
            ) {
                // The list is built from the data handed back by the refresh slot, with the swipe
                // state from that slot. haveBottomLoadingMore is used both as enabled here and to
                // gate error content in the wrapper.
                LazyColumnContent(
                    listState = state,
                    enabled = haveBottomLoadingMore,
                    pagingArgs = args,
                    pagingActionEvent = pagingActionEvent,
                    pagingListType = lazyColType,
                    item = newData,
                    paginationState = paginationState,
                    smartRefreshState = smartSwipePrevState,
                    itemContent = { itemContent(it) }
                )
            }
        }
    )
}


/**
 * 刷新 组建， 懒加载 竖向滑动 【LazyColumn】
 * @param args PagingArgs 分页传入参数
 * @param haveBottomLoadingMore Boolean 是否需要加载更多
 * @param state LazyListState
 * @param modifier Modifier
 * @param backgroundColor Color
 * @param itemContent LazyListScope.(List<T>?) -> Unit
 */
@Composable
fun <T> SmartRefreshLazyColumn(
    modifier: Modifier = Modifier,
    args: PagingArgs = PagingArgs(),
    haveBottomLoadingMore: Boolean = false, // 是否支持底部加载更多
    state: LazyListState = rememberLazyListState(),
    items: List<T>,
    i18n: IRefreshHeaderI18n? = RefreshHeaderI18nFake(LocalContext.current),
    pagingActionEvent: PagingActionEvent,
    backgroundColor: Color = Color.Transparent,

    lazyColType: PagingListType.LazyColumnType = PagingListType.LazyColumnType(),
    paginationState: PaginationState,

    itemContent: LazyListScope.(List<T>?) -> Unit
) {
    // 是否需要下拉刷新
    val allowPullDownRefresh = args.isAllowedPullDownRefresh

    //下拉刷新
    val onRefreshBlock: () -> Unit = remember(pagingActionEvent) {
        {
            pagingActionEvent.onRefreshBlock(RefreshActionType.PULL_DOWN_REFRESH)
        }
    }
    val onRefreshingBlock: () -> Unit = remember(pagingActionEvent) {
        {
            pagingActionEvent.onRefreshingBlock()
        }
    }
    val onLoadingMoreBlock: () -> Unit = remember(pagingActionEvent) {
        {
            pagingActionEvent.onLoadingMoreBlock()
        }
    }

    // Passing items and onLoadMoreBlock selects the list overload, in which load-more starts
    // disabled.
    ComposeRefreshLayout(
        modifier = modifier,
        i18n = i18n,
        onPullDownRefresh = onRefreshBlock,
        onRefreshing = onRefreshingBlock,
        onLoadMoreBlock = onLoadingMoreBlock,
        items = items,
        allowPullDownRefresh = allowPullDownRefresh,
        backgroundColor = backgroundColor,
        itemsContainer = { smartSwipePrevState, newData ->
            LazyContentWrapper(
                haveBottomLoadingMore = haveBottomLoadingMore,
                paginationState = paginationState,
                pagingActionEvent = pagingActionEvent,
                smartSwipeRefreshState = smartSwipePrevState
            ) {
                // pagingLoadingState = it forwards the instance remembered in LazyContentWrapper,
                // the same one pagingStateHandler receives, so the list and the handler work on
                // one shared loading state.
                LazyColumnContent(
                    listState = state,
                    enabled = haveBottomLoadingMore,
                    pagingArgs = args,
                    pagingActionEvent = pagingActionEvent,
                    items = newData,
                    smartRefreshState = smartSwipePrevState,
                    paginationState = paginationState,
                    pagingListType = lazyColType,
                    pagingLoadingState = it,
                    itemContent = { itemContent(it) }
                )
            }
        }

    )
}

/**
 * 刷新 组建， 懒加载 竖向滑动 【LazyVerticalStaggeredGrid】
 * @param haveBottomLoadingMore Boolean 是否需要加载更多
 * @param state LazyStaggeredGridState
 * @param modifier Modifier
 * @param backgroundColor Color
 * @param pagerListType LazyVerticalStaggeredGrid    // 网格参数设置
 * @param itemContent LazyStaggeredGridScope.(List<T>?) -> Unit
 */
@Composable
fun <T> SmartRefreshLazyVerticalStaggeredGrid(
    modifier: Modifier = Modifier,
    haveBottomLoadingMore: Boolean = false, // 是否支持底部加载更多
    args: PagingArgs = PagingArgs(),
    backgroundColor: Color = Color.Transparent,
    state: LazyStaggeredGridState = rememberLazyStaggeredGridState(),
    items: List<T>,
    i18n: IRefreshHeaderI18n? = RefreshHeaderI18nFake(LocalContext.current),
    pagingActionEvent: PagingActionEvent,
    pagerListType: PagingListType.LazyVerticalStaggeredGrid = PagingListType.LazyVerticalStaggeredGrid(),
    paginationState: PaginationState,
    itemContent: LazyStaggeredGridScope.(List<T>?) -> Unit
) {

    // 是否需要下拉刷新
    val allowPullDownRefresh = args.isAllowedPullDownRefresh

    //下拉刷新
    val onRefreshBlock: () -> Unit =
        remember(pagingActionEvent) {
            {
                // Same remembered wrapping as in the list versions, so the refresh is reported as
                // PULL_DOWN_REFRESH and the lambda identity stays stable for ComposeRefreshLayout.
                pagingActionEvent.onRefreshBlock(RefreshActionType.PULL_DOWN_REFRESH)
            }
        }

    val onLoadingMoreBlock: () -> Unit = remember(pagingActionEvent) {
        {
            pagingActionEvent.onLoadingMoreBlock()
        }
    }
    // No onRefreshing is passed, so the layout's default empty callback runs while refreshing, and
    // pagingActionEvent.onRefreshingBlock is never called from the grid.
    ComposeRefreshLayout(
        modifier = modifier,
        i18n = i18n,
        onPullDownRefresh = onRefreshBlock,
        onLoadMoreBlock = onLoadingMoreBlock,
        items = items,
        allowPullDownRefresh = allowPullDownRefresh,
        backgroundColor = backgroundColor,

        itemsContainer = { smartSwipePrevState, newData ->
            LazyContentWrapper(
                haveBottomLoadingMore = haveBottomLoadingMore,
                paginationState = paginationState,
                pagingActionEvent = pagingActionEvent,
                smartSwipeRefreshState = smartSwipePrevState
            ) {
                // The grid receives haveBottomLoadingMore as showEmptyContent, the same flag that
                // LazyContentWrapper uses to decide whether to show error content. It also
                // receives the shared PagingLoadingState through it.
                LazyVerticalStaggeredGridContent(
                    listState = state,
                    showEmptyContent = haveBottomLoadingMore,
                    pagingArgs = args,
                    pagingActionEvent = pagingActionEvent,
                    pagingLoadingState = it,
                    paginationState = paginationState,
                    pagingListType = pagerListType,
                    items = newData,
                    smartRefreshState = smartSwipePrevState,
                    itemContent = { itemContent(it) }
                )
            }
        }

    )
}
