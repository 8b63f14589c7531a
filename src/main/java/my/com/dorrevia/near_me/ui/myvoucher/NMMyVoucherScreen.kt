/*
 * Shows the landing's My Voucher tab. The view model's states drive the tab row, and its one-time
 * events reach CommonOneTimeEventHandling, which maps them to navigation. The selected tab index
 * picks the type that MyVoucherList draws. MyVoucherList reads that type's list, pagination state
 * and scroll-to-top flag, then shows a skeleton, a message or the paged list. It sends refresh,
 * load-more and detail events back through sendEvent. Tracking calls run in a remembered coroutine
 * scope, and viewModel.lastTimestamp decides whether a new route reloads the lists.
 */
package my.com.dorrevia.near_me.ui.myvoucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import my.com.dorrevia.common.navigation.ScreenNavigationRoute
import my.com.dorrevia.common.navigation.navigateToLanding
import my.com.dorrevia.common.theme.NearMeColor
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.domain.myvoucher.MyVoucherEvent
import my.com.dorrevia.near_me.domain.myvoucher.MyVoucherOneTimeEvent
import my.com.dorrevia.near_me.domain.myvoucher.MyVoucherState
import my.com.dorrevia.near_me.domain.myvoucher.VoucherType
import my.com.dorrevia.near_me.domain.order_detail.OrderDetailVoucherInfoState
import my.com.dorrevia.near_me.ui.order_detail.OrderDetailItem
import my.com.dorrevia.near_me.ui.screen_home.TabType
import my.com.dorrevia.near_me.ui.voucher.ButtonWithNewBlue
import my.com.dorrevia.near_me.ui.voucher.CommonOneTimeEventHandling
import my.com.dorrevia.plugin_base.mvi.model.UiEvent
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.CRefreshLayout

/**
 * My Voucher tab of the near-me landing: the to-use and used/expired voucher lists, each paged by
 * MyVoucherViewModel. [initialCount] is the voucher tab index the landing route asks for
 * (Landing.voucherTabIndex); a new [timestamp] selects it again and reloads both lists.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun NMMyVoucherScreen(
    initialCount: Int?,
    timestamp: Long,
    navController: NavHostController,
    viewModel: MyVoucherViewModel = hiltViewModel(),
    i18n: MyVoucherI18n = MLMyVoucherI18n(),
) {
    // states also carries oneTimeEventFlow, which the handler below collects.
    val state by viewModel.states.collectAsState()
    val scope = rememberCoroutineScope()

    // The handler is given navController, and each one-time event the view model sends is turned
    // into one navigation call here.
    CommonOneTimeEventHandling(viewModel.states.oneTimeEventFlow, navController) { event, controller ->
        when (event) {
            is MyVoucherOneTimeEvent.NavigateToVoucherDetail -> controller.navigate(
                ScreenNavigationRoute.VoucherToRedeem(
                    voucherCodeId = event.voucherCodeId,
                    voucherId = event.voucherId,
                    defaultExpand = event.defaultExpand
                )
            )

            // This opens the landing again on its Explore tab.
            MyVoucherOneTimeEvent.NavigateToExploreVoucher -> controller.navigateToLanding(TabType.EXPLORE)
            // No route or navigator in the tree opens My Rewards, so this event leads nowhere yet.
            MyVoucherOneTimeEvent.NavigateToMyReward -> Unit
        }
    }

    // The effect starts on first composition and whenever timestamp changes. Because lastTimestamp
    // lives in the view model, returning to the screen with the same timestamp (e.g. 5 then 5)
    // does not reload. A timestamp of 0 reloads every time the effect starts.
    LaunchedEffect(timestamp) {
        if (timestamp == 0L || timestamp != viewModel.lastTimestamp) {
            viewModel.lastTimestamp = timestamp
            // With a null initialCount, the current tab stays selected. Otherwise the tab is
            // selected before either list refreshes.
            initialCount?.let { viewModel.sendEvent(MyVoucherEvent.OnTabSelected(it)) }
            // The first load passes true; pull-to-refresh and retry in MyVoucherList pass false.
            viewModel.sendEvent(MyVoucherEvent.GetVoucherListRefresh(true, VoucherType.TO_USE))
            viewModel.sendEvent(MyVoucherEvent.GetVoucherListRefresh(true, VoucherType.USED_EXPIRED))
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner gets a new observer, and the old one is removed in
    // onDispose.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                scope.launch { trackPageView() }
            }
        }
        // An observer added to a lifecycle that is already resumed gets ON_RESUME at once. So the
        // page view is tracked on first show and on every return.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The banner view is tracked once each time this branch enters composition.
    if (viewModel.isBannerSwitchedOn) {
        LaunchedEffect(Unit) { MyVoucherTracker.onBannerView() }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(cColor().tngdBackgroundDefaultLight)
    ) {
        Text(
            text = i18n.title,
            style = cTextStyle().smallTitle.copy(color = cColor().tngdTextStrong),
            modifier = Modifier.padding(16.dp)
        )
        if (viewModel.isBannerSwitchedOn) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clickableWithoutRipple {
                        scope.launch { trackBannerClick() }
                        // This uses the same sendEvent as the reducer events, so the one-time
                        // event reaches the handler above.
                        viewModel.sendEvent(MyVoucherOneTimeEvent.NavigateToMyReward)
                    }
            ) {
                Text(i18n.bannerTitleText, style = cTextStyle().smallTitle.copy(color = cColor().tngdTextStrong))
                Text(i18n.bannerDescText, style = cTextStyle().body.copy(color = cColor().tngdTextMedium))
            }
        }
        // An empty divider lambda draws no line under the tabs.
        TabRow(
            selectedTabIndex = state.selectedTabIndex,
            containerColor = cColor().tngdBackgroundDefault,
            divider = {}
        ) {
            // Index 0 is the to-use tab and index 1 the used or expired tab, matching the type
            // chosen below.
            listOf(i18n.toUseText, i18n.usedExpiredText).forEachIndexed { index, text ->
                Tab(
                    selected = state.selectedTabIndex == index,
                    onClick = {
                        viewModel.sendEvent(MyVoucherEvent.OnTabSelected(index))
                        scope.launch {
                            // The click is tracked per tab in its own coroutine, so it does not
                            // delay the tab change sent just before.
                            if (index == 0) MyVoucherTracker.onToUseClick() else MyVoucherTracker.onUseExpiredClick()
                        }
                    },
                    text = { Text(text) }
                )
            }
        }
        // Any index other than 0 counts as used or expired.
        val type = if (state.selectedTabIndex == 0) VoucherType.TO_USE else VoucherType.USED_EXPIRED
        MyVoucherList(state, type, i18n, viewModel::sendEvent)
    }
}

/**
 * One tab's list: the skeleton while it first loads, the error or empty message with its button,
 * otherwise the paged vouchers; a tap opens the voucher at that position.
 */
@Composable
private fun MyVoucherList(
    state: MyVoucherState,
    type: VoucherType,
    i18n: MyVoucherI18n,
    sendEvent: (UiEvent) -> Unit,
) {
    // This scope belongs to the list and carries its item, retry and explore tracking.
    val scope = rememberCoroutineScope()
    val isToUse = type == VoucherType.TO_USE
    val list = if (isToUse) state.toUseVoucherList else state.usedExpiredVoucherList
    val paginationState = if (isToUse) state.toUsePaginationState else state.usedExpiredPaginationState
    val shouldScrollToTop = if (isToUse) state.toUseShouldScrollToTop else state.usedShouldScrollToTop
    // The call site does not change with type, so this one scroll state serves both tabs.
    val listState = rememberLazyListState()

    // Keyed on type as well, so switching tabs checks the other tab's flag. ScrollToTopHandled
    // lets the view model clear the flag, so the list scrolls up once, not on every recomposition.
    LaunchedEffect(shouldScrollToTop, type) {
        if (shouldScrollToTop) {
            listState.scrollToItem(0)
            sendEvent(MyVoucherEvent.ScrollToTopHandled(type))
        }
    }

    when {
        // The order matters: the skeleton and the error show only while the list is empty. A list
        // that has items stays visible while refreshing or after an error, and CRefreshLayout gets
        // the pagination state.
        list.isEmpty() && paginationState is PaginationState.OnRefreshing -> MyVoucherListSkeleton()
        // Retry sends the same refresh as pull-to-refresh for this tab only.
        list.isEmpty() && paginationState is PaginationState.OnLoadedError -> MyVoucherMessage(
            i18n.cantLoadVoucherText, i18n.cantLoadVoucherMsg, i18n.tryAgainText
        ) { sendEvent(MyVoucherEvent.GetVoucherListRefresh(false, type)) }

        // This is reached only when the list is empty and neither refreshing nor failed. The title
        // and message depend on the tab.
        list.isEmpty() -> MyVoucherMessage(
            if (isToUse) i18n.noVoucherYetText else i18n.noVoucherUsedText,
            if (isToUse) i18n.noVoucherYetMsg else i18n.noVoucherUsedMsg,
            i18n.exploreVoucherText
        ) {
            // Tracking is launched first, and the navigation event is sent right away without
            // waiting for it.
            scope.launch { exploreVoucherClick(type) }
            sendEvent(MyVoucherOneTimeEvent.NavigateToExploreVoucher)
        }

        else -> CRefreshLayout.Vertical.LightRefreshLazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            items = list,
            pagingActionEvent = PagingActionEvent(
                onRefreshBlock = { sendEvent(MyVoucherEvent.GetVoucherListRefresh(false, type)) },
                onLoadingMoreBlock = { sendEvent(MyVoucherEvent.GetVoucherListLoadMore(type)) },
            ),
            backgroundColor = cColor().tngdBackgroundDefaultLight,
            paginationState = paginationState,
        ) { items: List<OrderDetailVoucherInfoState> ->
            itemsIndexed(items, key = { index, item -> "${item.voucherCodeId}#$index" }) { index, item ->
                // As MyVoucherItemContent draws a row: a top-start column holding a box with 16dp
                // start/top/end padding on the default background.
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // fillMaxSize inside a lazy item fills only the item's width, since its height
                    // is unbounded.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(NearMeColor.defaultBackground)
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // index is the item's position in the list as loaded now. The view model
                        // uses it with the type to find the voucher, so a tap traced at index 3 of
                        // the to-use list opens that fourth voucher.
                        OrderDetailItem(item, i18n.validTimeText) {
                            scope.launch { if (isToUse) trackToUseItemClick() else trackUseExpiredItemClick() }
                            sendEvent(MyVoucherEvent.GoToVoucherDetail(type, index))
                        }
                    }
                }
            }
        }
    }
}

/**
 * This fills the space, centres its content and draws the title, the message and one blue button
 * that runs onClick.
 */
@Composable
private fun MyVoucherMessage(title: String, message: String, buttonText: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, style = cTextStyle().smallTitle.copy(color = cColor().tngdTextStrong))
        Spacer(Modifier.height(8.dp))
        Text(message, style = cTextStyle().body.copy(color = cColor().tngdTextMedium))
        Spacer(Modifier.height(16.dp))
        ButtonWithNewBlue(buttonText, true, onClick)
    }
}
