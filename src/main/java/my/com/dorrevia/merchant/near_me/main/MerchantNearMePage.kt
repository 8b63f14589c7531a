/*
 * Builds a three-tab page (explore, shops, my reviews) with a top bar, a collapsible tab strip and
 * a horizontal pager. The selected tab and the pager position stay in step through tabIndex. Tab
 * clicks and the page argument set tabIndex, an effect animates the pager to it, and when a swipe
 * comes to rest the pager's current page is written back. A nested scroll connection hides the tab
 * strip as content scrolls up, and a lifecycle observer reinstalls window inset handling whenever
 * the page starts or resumes. The pager gives each page an active flag that is true only when
 * location is usable and the pager has settled on that page.
 */
package my.com.dorrevia.merchant.near_me.main

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import coil.ImageLoader
import my.com.dorrevia.library_compose_ui.ui.toDp
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator
import my.com.dorrevia.merchant.common.ui.TopNaviBar
import my.com.dorrevia.merchant.common.ui.i18n.NearMeI18ns
import my.com.dorrevia.merchant.near_me.discover.ui.DiscoverPage
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeEvents
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeOneTimeEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMePageEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeStates
import my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsScreen
import my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsViewModel
import my.com.dorrevia.merchant.near_me.review.ui.ReviewViewModel
import my.com.dorrevia.merchant.near_me.shops.tracker.NearMeShopsTracker
import my.com.dorrevia.merchant.near_me.shops.ui.ShopScreen
import my.com.dorrevia.merchant.near_me.shops.ui.ShopsViewModel
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.tab.model.CTab
import my.com.dorrevia.uikit_v2.tab.model.TabData

@OptIn(
    ExperimentalFoundationApi::class,
)
/**
 * The page argument selects the tab to show. It is applied by an effect after first composition,
 * so the pager always starts at page 0 and then animates to page when page is not 0.
 */
@Composable
fun MerchantNearMePage(
    events: NearMeEvents,
    states: NearMeStates,
    page: Int = 0,
    i18ns: NearMeI18ns,
    // custom dependency
    navigator: IMerchantNavigator,
    imageLoader: ImageLoader,
    reviewsViewModel: ReviewViewModel,
    myReviewsViewModel: MyReviewsViewModel,
    shopsViewModel: ShopsViewModel,
    lifecycleOwner: LifecycleOwner,
    fragment: Fragment,
    shopTracker: NearMeShopsTracker
) {



    // These values are read again from states on every recomposition, so the badges follow
    // pageState.
    val exploreCornerMark = states.pageState.exploreCornerMark
    val shopsCornerMark = states.pageState.shopsCornerMark
    val pendingReviewCount = states.pageState.pendingReviewCount

    // tabIndex holds the selected tab. It starts at 0 rather than page, and the page effect below
    // moves it afterwards.
    var tabIndex by remember { mutableStateOf(0) }

    // Only the size of this list is used, as the page count. The three entries must match the
    // three tabs built below and the pager branches 0 to 2.
    val tabTitles = listOf(
        i18ns.mainI18n.exploreTabTitle,
        i18ns.mainI18n.shopsTabTitle,
        i18ns.mainI18n.myReviewsTabTitle
    )

    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { tabTitles.size },
    )


    // This effect restarts whenever tabIndex changes. Restarting cancels any animation still
    // running, so the pager always heads for the latest index.
    LaunchedEffect(tabIndex) {

        pagerState.animateScrollToPage(tabIndex)
    }

    // Keying on both values makes this run again when a scroll ends. It writes back only when no
    // scroll is in progress, so the pages passed during the animation started above never
    // overwrite tabIndex.
    LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
        if (!pagerState.isScrollInProgress) {
            tabIndex = pagerState.currentPage
        }
    }
    // For example, a caller passing page = 2 sets tabIndex to 2, and the effect above then
    // animates the pager to page 2.
    LaunchedEffect(page) {

        if (tabIndex != page)
            tabIndex = page
    }

    val context = LocalContext.current

    // window is null when the context is not an Activity. In that case the observer below does
    // nothing.
    val window = (context as? Activity)?.window

    // The effect is keyed on lifecycleOwner. If the owner changes, the observer is removed from
    // the old lifecycle and added to the new one.
    DisposableEffect(lifecycleOwner) {
        // The work runs on both ON_START and ON_RESUME, so coming to the foreground installs the
        // inset listener twice. Each call replaces the listener already set on decorView.
        val inset = LifecycleEventObserver { _, event ->
            if ((event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_START)) {
                window?.let { window ->
                    WindowCompat.setDecorFitsSystemWindows(window, true)
                    ViewCompat.setOnApplyWindowInsetsListener(
                        window.decorView
                    ) { view, insets ->
                        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        // Only the bottom system bar inset becomes padding. Returning CONSUMED
                        // stops the insets from reaching child views.
                        view.setPadding(0, 0, 0, systemBarsInsets.bottom)
                        WindowInsetsCompat.CONSUMED
                    }
                }

            }
        }


        // A lifecycle replays events up to its current state to a newly added observer. If the
        // owner is already resumed, the inset setup runs at once.
        lifecycleOwner.lifecycle.addObserver(inset)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(inset)
        }
    }



    // For example, 48dp at density 2.0 gives 96f.
    val toolbarHeightPx = with(LocalDensity.current) { 48.dp.roundToPx().toFloat() }
    // This offset is kept between -toolbarHeightPx and 0.
    var toolbarOffsetHeightPx by remember { mutableStateOf(0f) }
    var showTabBar by remember { mutableStateOf(true) }

    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Returns Offset.Zero, so the scroll is only observed and children still receive the
             * full delta. For example, starting at 0, a delta of -30 gives an offset of -30 and
             * hides the strip. A later delta of +25 gives -5, so the strip stays hidden.
             * showTabBar uses the unclamped sum, so from the floor of -96 it takes +96 of downward
             * scroll to show the strip again.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                val newOffset = toolbarOffsetHeightPx + delta
                toolbarOffsetHeightPx = newOffset.coerceIn(-toolbarHeightPx, 0f)
                showTabBar = newOffset >= 0f
                return Offset.Zero
            }
        }
    }

    // The connection is attached here only, so scroll deltas from the pager content reach it
    // once.
    Scaffold(modifier = Modifier
        .fillMaxSize()
        .nestedScroll(nestedScrollConnection),
        topBar = {
            TopNaviBar(
                title = i18ns.mainI18n.pageTitle,
                onBackClick = {
                    trackBackClick(pagerState.currentPage, events)
                    events.sendUiEvent(NearMeOneTimeEvent.BackToHome)
                }
            )
        },
        bottomBar = {
            Box(
                Modifier
                    .height(states.pageState.bottomPadding.toDp())
                    .fillMaxWidth()
                    .background(color = TngdAppTheme.colors.tngdBackgroundLight)
            )

        }) { insets ->


        Column(
            modifier = Modifier
                .padding(insets)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The tab strip collapses vertically when showTabBar is false, and the pager below
            // takes the freed height.
            AnimatedVisibility(
                visible = showTabBar,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                // A blank corner mark text becomes null, so no badge is shown. A pending count of
                // 3 shows "3", while a count of 0 or less shows nothing.
                val tabs = listOf(
                    TabData(
                        tabName = i18ns.mainI18n.exploreTabTitle,
                        cornerMark = exploreCornerMark.text.takeIf { it.isNotBlank() }
                    ),
                    TabData(
                        tabName = i18ns.mainI18n.shopsTabTitle,
                        cornerMark = shopsCornerMark.text.takeIf { it.isNotBlank() }
                    ),
                    TabData(
                        tabName = i18ns.mainI18n.myReviewsTabTitle,
                        cornerMark = if (pendingReviewCount > 0) pendingReviewCount.toString() else null
                    )
                )

                // The lambda is keyed on the corner marks, so a click reports the mark currently
                // displayed. tabIndex is written through its state, so it needs no key.
                val onTabClick = remember(events, exploreCornerMark, shopsCornerMark) {
                    { index: Int ->
                        tabIndex = index
                        // Indices 0 and 1 record a click on that tab's corner mark. Index 2 clears
                        // the pending review count. Any other index only sets tabIndex.
                        when (index) {
                            0 -> {
                                events.mainTracker.onExploreTabClick()
                                events.sendUiEvent(NearMeOneTimeEvent.RecordCornerMarkClickFatigue(exploreCornerMark))
                            }

                            1 -> {
                                events.mainTracker.onShopTabClick()
                                events.sendUiEvent(
                                    NearMeOneTimeEvent.RecordCornerMarkClickFatigue(
                                        shopsCornerMark
                                    )
                                )
                            }

                            2 -> {
                                events.mainTracker.onMyReviewsTabClick()
                                events.sendUiEvent(NearMePageEvent.UpdatePendingReviewCount(0))
                            }
                        }
                    }
                }

                // selectedIndex follows tabIndex, but style receives the pager's current page.
                // During an animated scroll the two values can differ.
                CTab.Layout.Dark(
                    selectedIndex = tabIndex,
                    style = pagerState.currentPage,
                    listOfTabs = tabs,
                    onTabClick = onTabClick
                )
            }

            // weight(1f) gives the pager all the height left below the tab strip.
            HorizontalPager(
                state = pagerState, modifier = Modifier.weight(1f),
                flingBehavior = PagerDefaults.flingBehavior(pagerState)
            ) { pageIndex ->

                fun isAtPosition(position: Int) = pageIndex == position

                // settledPage changes only after a scroll ends. A page being swiped past, or one
                // only partly in view, counts as not settled.
                fun isSettled() = pagerState.settledPage == pageIndex

                // A page is only active once location is usable and the pager has settled on it
                val gpsReady = states.gpsState.isGpsGranted && states.gpsState.isPermissionGranted

                when {
                    isAtPosition(0) -> {

                        DiscoverPage(
                            events.exploreTracker, gpsReady && isSettled(), imageLoader, reviewsViewModel,
                            sendMerchantNearMeEvent = events.sendUiEvent
                        )


                    }

                    isAtPosition(1) -> {


                        ShopScreen(
                            gpsReady && isSettled(), navigator = navigator, shopsViewModel = shopsViewModel,
                            lifecycleOwner = lifecycleOwner,
                            fm = fragment.childFragmentManager, tracker = events.mainTracker,
                            shopTracker = shopTracker
                        )
                    }

                    // While page 2 is settled, the pending count is reset here as well. This also
                    // clears the badge when the user arrives by swiping, not only by clicking the
                    // tab.
                    isAtPosition(2) -> {
                        if (isSettled()) {
                            events.sendUiEvent(NearMePageEvent.UpdatePendingReviewCount(0))
                        }

                        MyReviewsScreen(
                            i18ns.myReviewsI18ns, gpsReady && isSettled(), navigator, imageLoader,
                            myReviewsViewModel, fragment.childFragmentManager, lifecycleOwner,
                            onReviewItemClick = remember(events) {
                                {
                                    // The clicked item is forwarded unchanged in the event that
                                    // opens the review history.
                                    events.sendUiEvent(NearMeOneTimeEvent.OpenMyReviewsHistory(it))
                                }
                            },
                            tracker = events.myReviewsTracker
                        )
                    }
                }
            }
        }
    }
}

/**
 * Reports a back click to the tracker of the page shown when back is pressed. A page value other
 * than 0, 1 or 2 reports nothing.
 */
private fun trackBackClick(currentPage: Int, event: NearMeEvents) {
    when (currentPage) {
        0 -> {
            event.exploreTracker.onExploreGridClickBack()
        }

        1 -> {
            event.shopsTracker.onShopListClickBack()
        }

        2 -> {
            event.myReviewsTracker.onMyReviewsPageClickBack()
        }
    }
}
