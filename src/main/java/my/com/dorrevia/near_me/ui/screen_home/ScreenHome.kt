/*
 * Builds a home screen that shows tab pages in a horizontal pager, with a tab bar underneath that
 * can slide away. ScreenHome collects HomeViewModel state and sends it an init event built from a
 * tab name and the landing page config. It maps each tab in that state to its screen: explore,
 * voucher, activity, or an empty box. The pager and the view model's selected index follow each
 * other both ways. A state change scrolls the pager, and a swipe that settles on a page is sent
 * back as a tab selection. Scroll and back events from the explore screen are turned into view
 * model events or navigation calls.
 */
package my.com.dorrevia.near_me.ui.screen_home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.launch
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.utils.safePopBackStack
import my.com.dorrevia.common.utils.slightShadow
import my.com.dorrevia.common.utils.toColorIntOrDefault
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.initialization.data.repository.pageconfig.LandingPageState
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.near_me.ui.myvoucher.NMMyVoucherScreen
import my.com.dorrevia.near_me.ui.screen_explore.ExploreOneTimeEvent
import my.com.dorrevia.near_me.ui.screen_explore.OnExploreEvent
import my.com.dorrevia.near_me.ui.screen_explore.ScreenExplore
import my.com.dorrevia.near_me.ui.valleria.ui.ActivityScreenWrapper
import my.com.dorrevia.near_me.ui.valleria.ui.ValleRiaViewModel
import my.com.dorrevia.near_me.ui.widge.common.TngdTabRow
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Preview that shows only a centered "Activity" label, without the real activity screen or its
 * view model.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
fun ActivityContentPreview() {
    // Placeholder for Activity screen in preview
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text("Activity", style = MaterialTheme.typography.headlineMedium)
    }
}

/**
 * Preview that shows only a centered "Explore" label, without the real explore screen or its view
 * model.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
fun ExploreContentPreview() {
    // Placeholder for Explore screen in preview
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text("Explore", style = MaterialTheme.typography.headlineMedium)
    }
}

/**
 * ScreenHome shows the tab pages in a horizontal pager with a bottom navigation bar (using TngdTabRow).
 *
 * **Design Specifications:**
 * - BottomNavBar Layout: Vertical alignment with icon and text stacked
 *   - Icon: 24x24dp
 *   - Gap between icon and text: 2dp
 *
 * @param initTabName The initial tab to select (EXPLORE, MY_VOUCHER, or ACTIVITY).
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun ScreenHome(
    navController: NavHostController,
    info: LocationInfo?,
    landingPageConfigList: List<LandingPageState>,
    isLocationAvailable: Boolean,
    initTabName: String = TabType.EXPLORE.tabName,
    voucherCount: Int? = null,
    timestamp: Long = 0,
    viewModel: HomeViewModel = hiltViewModel(),
    valleRiaViewModel: ValleRiaViewModel = hiltViewModel(),
    onDefaultLocationSelected: () -> Unit
) {
    // Each new state value recomposes the screen; effects below read uiState as it was when they
    // were launched.
    val uiState by viewModel.state.collectAsState()
    val context = LocalContext.current

    val scope = rememberCoroutineScope()

    // Saved across recreation so a timestamp already handled is not treated as new again after,
    // for example, a rotation.
    val lastTimestamp = rememberSaveable { mutableLongStateOf(0L) }
    
    // Plain remember, so it starts false again on recreation; it stays false until the first pager
    // sync below has run.
    var tabChanged by remember { mutableStateOf(false)}

    // Restarts whenever timestamp or the config list changes. Example: the last timestamp is 0 and
    // 5 arrives, so the init uses initTabName and 5 is stored. If only the config list then
    // changes, the timestamp is still 5, so the else branch runs and the tab the user is on is
    // kept.
    LaunchedEffect(timestamp, landingPageConfigList) {
        if (timestamp > 0 && timestamp != lastTimestamp.longValue) {
            lastTimestamp.longValue = timestamp
            viewModel.sendEvent(HomeUiEvent.OnInit(initTabName, landingPageConfigList))
        } else {
            // Falls back to initTabName when the tab list is empty or the selected index is
            // outside it.
            val currentTab = uiState.tabs.getOrNull(uiState.selectedTabIndex)?.itemId ?: initTabName
            viewModel.sendEvent(HomeUiEvent.OnInit(currentTab, landingPageConfigList))
        }
    }

    // Keyed on Unit, so the page view is tracked once each time this screen enters composition,
    // not on each recomposition.
    LaunchedEffect(Unit) {
        HomePageTracker.onHomePageView()
    }

    // Remembered with these keys so the lambda keeps its identity between recompositions; it is
    // also a key of tabItems, so a new lambda rebuilds the tab contents.
    val onExploreEvent: (ExploreOneTimeEvent) -> Unit = remember(navController, viewModel, context, onDefaultLocationSelected) {
        { event: ExploreOneTimeEvent ->
            when (event) {
                is ExploreOneTimeEvent.OnBack -> navController.safePopBackStack()
                is ExploreOneTimeEvent.OnScrollDown -> viewModel.sendEvent(HomeUiEvent.OnScrollDown)
                is ExploreOneTimeEvent.OnScrollUp -> viewModel.sendEvent(HomeUiEvent.OnScrollUp)
                // Hands the context to navigateTngAppDetailPage when explore asks for the location
                // permission setting.
                ExploreOneTimeEvent.OpenLocationPermissionSetting -> navigateTngAppDetailPage(context)
                // The default-location choice is left to the caller through
                // onDefaultLocationSelected.
                ExploreOneTimeEvent.OnChangeLocationToDefault -> onDefaultLocationSelected()
                // ScreenExplore scrolls its own list to the top on these and does not pass them on.
                ExploreOneTimeEvent.OnInitRequestFinish, ExploreOneTimeEvent.OnLocationInfoChange -> Unit
            }
        }
    }
    // Created on every recomposition, but the tab lambdas only capture the instance that exists
    // when tabItems is rebuilt. It wraps onExploreEvent, which is one of that rebuild's keys.
    val event = OnExploreEvent(onExploreEvent)

    // Tab contents are rebuilt only when these keys change; the keys cover every value the
    // lambdas capture, so new inputs always reach the tab screens.
    val tabItems = remember(uiState.tabs, info, isLocationAvailable, tabChanged, landingPageConfigList, voucherCount, timestamp, onExploreEvent) {
        // Each tab from state is copied with its content replaced by the screen matching its
        // itemId; an unknown id gets an empty full-size box so its page still has content.
        uiState.tabs.map { tabItem ->
            tabItem.copy(content = {
                when (tabItem.itemId) {
                    // tabSelected is false until the first pager sync sets tabChanged, which also
                    // rebuilds tabItems so explore sees true.
                    TabType.EXPLORE.tabName -> ScreenExplore(
                        event = event,
                        navController = navController,
                        landingPageConfigList = landingPageConfigList,
                        location = info,
                        isLocationAvailable = isLocationAvailable,
                        tabSelected = tabChanged
                    )

                    // navController is passed by position as the third argument.
                    TabType.MY_VOUCHER.tabName -> NMMyVoucherScreen(
                        initialCount = voucherCount,
                        timestamp = timestamp,
                        navController
                    )

                    TabType.ACTIVITY.tabName -> ActivityScreenWrapper(
                        navController = navController,
                        viewModel = valleRiaViewModel
                    )

                    else -> Box(modifier = Modifier.fillMaxSize())
                }
            })
        }
    }

    // Starts on page 0; the effect below moves it to the selected tab. pageCount reads tabItems,
    // so the count follows the current list.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { tabItems.size }
    )

    // Sync pager with state
    LaunchedEffect(uiState.selectedTabIndex) {
        // Jumps without animation. Setting tabChanged afterwards enables the swipe report below,
        // and the first time it also rebuilds the tab contents.
        pagerState.scrollToPage(uiState.selectedTabIndex)
        tabChanged = true
    }

    // A page reached by swiping is reported back as the selected tab once the first sync is done.
    LaunchedEffect(pagerState.settledPage) {
        // tabChanged keeps the pager's starting page 0 from overriding the initial selection.
        // Example: state selects 2 and the pager settles on 2, so nothing is sent. Swiping to 1
        // gives 1 ≠ 2, so OnTabSelected(1) goes to the view model.
        if (tabChanged && pagerState.settledPage != uiState.selectedTabIndex) {
            viewModel.sendEvent(HomeUiEvent.OnTabSelected(pagerState.settledPage))
        }
    }

    // The pager's weight gives it all height left over after the tab bar.
    Column(modifier = Modifier.fillMaxSize()) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f)
        ) { page ->
            key(tabItems[page].itemId) {
                // Wrapped in key(itemId) so a page's composition state follows its tab id rather
                // than its page index if the tab order changes.
                tabItems[page].content()
            }
        }
        
        // With no tabs the pager has zero pages and no bar is drawn at all.
        if (tabItems.isNotEmpty()) {
            // Slides by the bar's full height downward and fades, both over 200 ms, so hiding
            // moves it off the bottom edge.
            AnimatedVisibility(
                visible = uiState.isTabVisible,
                enter = slideInVertically(animationSpec = tween(200)) { it } + fadeIn(tween(200)),
                exit = slideOutVertically(animationSpec = tween(200)) { it } + fadeOut(tween(200))
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .slightShadow(spotColor = Color(0xFF000000))
                        .background(cColor().tngdBackgroundDefault)
                ) {
                    // The indicator is transparent, so selection shows only through the swapped
                    // icon and text color.
                    TngdTabRow(
                        selectedTabIndex = uiState.selectedTabIndex,
                        containerColor = cColor().tngdBackgroundDefault,
                        contentColor = cColor().tngdTextStrong,
                        indicatorColor = Color.Transparent,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        tabItems.forEachIndexed { index, tabItem ->
                            val isSelected = uiState.selectedTabIndex == index
                            // Selected tabs use selectedTextColor, the others textColor; both
                            // strings go through toColorIntOrDefault before becoming a Color.
                            val textColor =
                                Color(if (isSelected) tabItem.selectedTextColor.toColorIntOrDefault() else tabItem.textColor.toColorIntOrDefault())
                            val placeholder =
                                if (isSelected) tabItem.selectedPlaceholderRes else tabItem.placeholderRes
                            // A resource id of 0 or below means no placeholder, and
                            // painterResource is only called for positive ids.
                            val placeholderItem =
                                if (placeholder > 0) painterResource(id = placeholder) else null

                            // Use selectedImageUrl when tab is selected, otherwise use unselected imageUrl
                            val iconUrl = if (isSelected) tabItem.selectedImageUrl else tabItem.imageUrl

                            // Tracking runs in its own coroutine so the click does not wait on it;
                            // the selection event then drives the pager through the sync effect
                            // above.
                            Tab(
                                selected = isSelected,
                                onClick = {
                                    scope.launch {
                                        HomePageTracker.onBottomNaviClick(tabItem.title)
                                    }
                                    viewModel.sendEvent(HomeUiEvent.OnTabSelected(index))
                                }
                            ) {
                                Box(modifier = Modifier.weight(1f)) {
                                    // The cache key joins selection state, title and URL, for
                                    // example "true_Explore_<url>", so selected and unselected
                                    // icons are cached under separate entries.
                                    val request = ImageRequest.Builder(LocalContext.current)
                                        .data(iconUrl)
                                        .memoryCacheKey("${isSelected}_${tabItem.title}_${iconUrl}")
                                        .build()
                                    Column(
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                        modifier = Modifier
                                            .padding(vertical = 8.dp)
                                            .align(Alignment.Center)
                                    ) {
                                        // The same placeholder is shown while loading and when
                                        // loading fails.
                                        AsyncImage(
                                            model = request,
                                            contentDescription = tabItem.title,
                                            modifier = Modifier.size(24.dp),
                                            placeholder = placeholderItem,
                                            error = placeholderItem
                                        )
                                        Spacer(Modifier.height(2.dp))
                                        Text(
                                            text = tabItem.title,
                                            style = cTextStyle().xxSmall,
                                            color = textColor
                                        )
                                    }
                                    // Optional 8 dp alert dot; the 24 dp start padding from the
                                    // top center moves it to the upper right of the icon.
                                    if (tabItem.showCornerMark) {
                                        Box(
                                            modifier = Modifier
                                                .align(Alignment.TopCenter)
                                                .padding(start = 24.dp, top = 8.dp)
                                                .size(8.dp)
                                                .background(cColor().tngdIconAlert, CircleShape)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Preview that renders the theme with empty content only.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun ScreenHomePreview() {
    TngdTheme(TextStyleVersion.VERSION_1) {
    }
}
