/*
 * Drives the explore tab from ExploreViewModel. Its state flow chooses between the skeleton and
 * the refreshable list and toggles the banner. Composition inputs (location, availability, tab
 * selection, lifecycle resume and pause, load-more) become ExploreUiEvents sent to the view model.
 * One-time events come back the other way: two of them scroll the list to the top and the rest
 * pass to the event sink. Scroll positions are sampled through snapshotFlow and fed to
 * ScrollCollector, which keeps its running values in Ref holders owned by that effect.
 */
package my.com.dorrevia.near_me.ui.screen_explore

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.deeplink.NearMeURIDispatcher
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.initialization.data.repository.pageconfig.LandingPageState
import my.com.dorrevia.initialization.data.repository.pageconfig.LocationChooseState
import my.com.dorrevia.initialization.data.repository.pageconfig.SearchBarState
import my.com.dorrevia.near_me.ui.screen_explore.component.FixedLayout
import my.com.dorrevia.near_me.ui.screen_explore.component.HeaderLayout
import my.com.dorrevia.near_me.ui.screen_explore.component.ScreenExploreSkeleton
import my.com.dorrevia.near_me.ui.screen_home.ShakeBanner
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingActionEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.CRefreshLayout
import my.com.dorrevia.webView.WebViewContainerUtils

/**
 * Explore tab of the near-me landing: the header (back, location entry, search hint bar) over a
 * list holding the page-config features (FixedLayout) and the explore rows ExploreViewModel loads
 * (ExploreItemContent), and the GO Yang shake banner over its bottom while the view model shows it.
 * The location and its availability are handed to the view model on every change; scroll
 * direction, back and the location events go out through [event].
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun ScreenExplore(
    event: OnExploreEvent,
    navController: NavHostController,
    landingPageConfigList: List<LandingPageState>,
    location: LocationInfo?,
    isLocationAvailable: Boolean,
    tabSelected: Boolean,
    viewModel: ExploreViewModel = hiltViewModel(),
    i18n: ScreenExploreI18n = remember { ScreenExploreI18n() },
) {
    // Each new state value recomposes the screen, and it alone decides skeleton versus list,
    // pagination and banner visibility.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // Runs on first composition and again whenever either key changes, so the view model receives
    // OnInit for each new location or availability value.
    LaunchedEffect(location, isLocationAvailable) {
        viewModel.sendEvent(ExploreUiEvent.OnInit(location, isLocationAvailable))
    }

    // Fires only when tabSelected becomes true, including at first composition if the tab starts
    // selected; deselecting sends nothing.
    LaunchedEffect(tabSelected) {
        if (tabSelected) viewModel.sendEvent(ExploreUiEvent.OnTabChanged)
    }

    // A new location or a finished first request starts the list from the top; every other
    // one-time event is the host's (ScreenHome) to handle.
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so one collector lives as long as that instance and restarts
        // only if a different view model is supplied.
        viewModel.oneTimeEvent.collect { oneTimeEvent ->
            when (oneTimeEvent) {
                ExploreOneTimeEvent.OnLocationInfoChange,
                ExploreOneTimeEvent.OnInitRequestFinish -> scrollToTop(listState)
                else -> event.sendOneTimeEvent(oneTimeEvent)
            }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // Pairs registration with ON_RESUME and removal with ON_PAUSE, so the shake listener is
        // active only while the screen is resumed.
        val observer = LifecycleEventObserver { _, lifecycleEvent ->
            when (lifecycleEvent) {
                Lifecycle.Event.ON_RESUME -> {
                    viewModel.sendEvent(ExploreUiEvent.OnAppResumed)
                    viewModel.registerShakeListener(context)
                }

                Lifecycle.Event.ON_PAUSE -> {
                    viewModel.sendEvent(ExploreUiEvent.OnAppPaused)
                    viewModel.unRegisterShakeListener()
                }

                else -> Unit
            }
        }
        // A newly added observer is replayed the lifecycle events up to the current state, so
        // adding it while already resumed sends OnAppResumed and registers the shake listener at
        // once.
        lifecycleOwner.lifecycle.addObserver(observer)
        // This return value is the effect's dispose result, run when lifecycleOwner changes or the
        // screen leaves composition.
        ExploreResumeDisposable(viewModel, lifecycleOwner, observer)
    }

    LaunchedEffect(listState) {
        // The IntRefs start at 0 and the ObjectRef at null; they are mutated by ScrollCollector
        // across emissions and reset only if the effect relaunches.
        val lastScrollOffset = Ref.IntRef()
        val accumulatedScroll = Ref.IntRef()
        val lastTriggeredDirection = Ref.ObjectRef<ScrollDirection?>()
        // snapshotFlow emits only when the triple differs from the last one, so an idle list
        // produces no emissions.
        snapshotFlow {
            Triple(listState.isScrollInProgress, listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
        }.collect(ScrollCollector(lastScrollOffset, accumulatedScroll, lastTriggeredDirection, viewModel, event))
    }

    // Web links open in the web container; tngdnm and wallet links go through NearMe's dispatcher
    // (NearMePlugin registers its handlers), which hands wallet links on to the wallet's.
    val openDeeplink: (String) -> Unit = { url ->
        if (url.startsWith("http")) WebViewContainerUtils.openUrl(context, url, null)
        else NearMeURIDispatcher.dispatch(context as? Activity, url)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(cColor().tngdBackgroundDefaultLight)
        ) {
            // filterIsInstance with firstOrNull yields null when the config list has no entry of
            // that type and ignores any entries after the first.
            HeaderLayout(
                showSearchEntry = isLocationAvailable,
                isLoading = state.isLoading,
                locationInfo = location,
                locationState = landingPageConfigList.filterIsInstance<LocationChooseState>().firstOrNull(),
                searchBarState = landingPageConfigList.filterIsInstance<SearchBarState>().firstOrNull(),
                navController = navController,
                onIconClick = openDeeplink,
                onSearchEntryClick = { scope.launch { trackLocationTabClick() } },
                onSearchClick = openDeeplink,
                onBack = {
                    scope.launch { trackBackClick() }
                    event.sendOneTimeEvent(ExploreOneTimeEvent.OnBack)
                }
            )

            // The skeleton shows only while loading with no rows; a reload that already has rows
            // keeps the list on screen.
            if (state.isLoading && state.refreshItemList.isEmpty()) {
                ScreenExploreSkeleton()
            } else {
                // Built from the same refreshItemList passed as items below, so the indices given
                // to invoke line up with the rows.
                val itemContent = ExploreItemContent(
                    state.refreshItemList,
                    location,
                    Modifier.fillMaxWidth(),
                    i18n,
                    scope,
                    event,
                    navController
                )
                // Pull-to-refresh does nothing here (onRefreshBlock is empty); loading more goes
                // back to the view model as OnLoadMore.
                CRefreshLayout.Vertical.LightRefreshLazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    items = state.refreshItemList,
                    pagingActionEvent = PagingActionEvent(
                        onRefreshBlock = {},
                        onLoadingMoreBlock = { viewModel.sendEvent(ExploreUiEvent.OnLoadMore) },
                    ),
                    backgroundColor = cColor().tngdBackgroundDefaultLight,
                    paginationState = state.paginationState,
                    active = state.isAllowedLoadMore,
                ) { items ->
                    item {
                        // FixedLayout is the list's first item, so explore rows sit one lazy-list
                        // index after their position in refreshItemList.
                        FixedLayout(
                            landingPageConfigList = landingPageConfigList,
                            onBig4FeatureItemClick = openDeeplink,
                            onCampaignFeatureItemClick = openDeeplink
                        )
                    }
                    // The index suffix keeps keys unique when rows share a key, e.g. two rows
                    // keyed "a" become "a#0" and "a#1". Without it, duplicate keys would make
                    // LazyColumn fail.
                    itemsIndexed(items, key = { index, item -> "${item.key}#$index" }) { index, _ ->
                        with(itemContent) { invoke(index) }
                    }
                }
            }
        }
        // Drawn after the Column in the Box, so the banner overlays the list's bottom edge.
        if (state.isBannerVisible) {
            ShakeBanner(Modifier.align(Alignment.BottomCenter).fillMaxWidth(), i18n)
        }
    }
}
