/*
 * Builds the Near Me navigation graph in Compose and turns deep-link requests into navigation
 * calls on it. NearMeInternalNavigation collects three view-model flows as Compose state and
 * passes their current values into the screens. It also starts a collector that hands each
 * deep-link (page, bundle) pair to navigateToInitialPage. That function maps the page string to a
 * typed ScreenNavigationRoute, reads the route arguments from the bundle, and sends requests with
 * an empty required id to a full-screen generic error. navigateToLanding is the shared way back to
 * the landing route and clears everything stacked above the start destination.
 */
package my.com.dorrevia.common.navigation

import android.os.Bundle
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.toRoute
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import kotlinx.serialization.json.Json
import my.com.dorrevia.common.ui.GenericErrorLayout
import my.com.dorrevia.common.ui.NetworkWeakErrorLayout
import my.com.dorrevia.common.ui.RateLimitErrorLayout
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.utils.safePopBackStack
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.domain.order_detail.OrderStatus
import my.com.dorrevia.near_me.ui.NearMeViewModel
import my.com.dorrevia.near_me.ui.brand_profile.BrandImage
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileI18n
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileScreenWrapper
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileTracker
import my.com.dorrevia.near_me.ui.brand_profile.previewimage.AllHighlightPhotoScreen
import my.com.dorrevia.near_me.ui.brand_profile.previewimage.PreviewImageScreen
import my.com.dorrevia.near_me.ui.checkout.NMCheckoutOrderScreen
import my.com.dorrevia.near_me.ui.order_detail.NMOrderDetailScreen
import my.com.dorrevia.near_me.ui.payprocess.PaymentProcessScreen
import my.com.dorrevia.near_me.ui.review.all_review.ShopAllReviewWrapper
import my.com.dorrevia.near_me.ui.screen_home.ScreenHome
import my.com.dorrevia.near_me.ui.screen_home.TabType
import my.com.dorrevia.near_me.ui.screen_search.ScreenSearch
import my.com.dorrevia.near_me.ui.screen_search.SearchType
import my.com.dorrevia.near_me.ui.screen_search.ui.shops.ScreenShopsSearch
import my.com.dorrevia.near_me.ui.screen_search.ui.vouchers.ScreenVouchersSearch
import my.com.dorrevia.near_me.ui.search_location.LocationSearchScreenWrapper
import my.com.dorrevia.near_me.ui.voucher.NMVoucherDetailScreen
import my.com.dorrevia.near_me.ui.voucher_redeem.NMVoucherRedeemScreen

/**
 * Page keys compared exactly, case included, with the page string of each deep-link request in
 * navigateToInitialPage; a page matching none of them goes to the landing page.
 */
private const val PAGE_EXPLORE = "explore"
private const val PAGE_ACTIVITY = "activity"
private const val PAGE_LANDING_PAGE = "landingPage"
private const val PAGE_SHOPS_SEARCH = "searchBrandProfile"
private const val PAGE_VOUCHERS_SEARCH = "searchVoucher"
private const val PAGE_SEARCH_METADATA = "searchMetaData"
private const val PAGE_VOUCHER_DETAIL = "voucherDetail"
private const val PAGE_BRAND_PROFILE = "brandProfile"
private const val PAGE_MY_VOUCHERS = "myVoucher"
private const val PAGE_LOCATION_SEARCH = "locationSearch"
private const val PAGE_ORDER_DETAIL = "orderDetail"

/**
 * The graph starts on a Landing route built with its default arguments; every destination receives
 * the same navController, so all in-graph navigation goes through this host.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun NearMeInternalNavigation(
    viewModel: NearMeViewModel,
    navController: NavHostController,
) {
    // Screens read these states' values inside destination lambdas, so a new emission recomposes
    // whichever destination is showing with the latest location, landing config or permission
    // flag.
    val locationStateFlow = viewModel.locationInfoStateFlow.collectAsState()
    val landingPageConfig = viewModel.landingPageConfigList.collectAsState()
    val hasPermissionsFlow = viewModel.hasPermissionFlow.collectAsState()

    // Handle deep link navigation requests coming from the view model
    LaunchedEffect(Unit) {
        // The null the flow starts with is skipped; a null page is passed on as an empty string.
        // Location is read at emission time, so it reflects the latest collected state.
        viewModel.deepLinkNavigation.collect { data ->
            val (page, bundle) = data ?: return@collect
            navigateToInitialPage(
                navController = navController,
                locationInfo = locationStateFlow.value,
                page = page ?: "",
                bundle = bundle
            )
        }
    }

    // Most destinations are typed routes whose arguments toRoute decodes from the back-stack
    // entry; brand profile is also registered under a string route with path arguments.
    NavHost(navController = navController, startDestination = ScreenNavigationRoute.Landing()) {
        animatedComposable<ScreenNavigationRoute.Landing> {
            it.toRoute<ScreenNavigationRoute.Landing>().run {
                // timestamp is set to the current time by navigateToLanding, so each landing
                // request gives ScreenHome a different value even when the tab is unchanged;
                // voucherTabIndex is passed under the name voucherCount.
                ScreenHome(
                    navController = navController,
                    info = locationStateFlow.value,
                    landingPageConfigList = landingPageConfig.value,
                    isLocationAvailable = hasPermissionsFlow.value,
                    initTabName = tabName,
                    voucherCount = voucherTabIndex,
                    timestamp = timestamp,
                    onDefaultLocationSelected = {
                        viewModel.onDefaultLocationSelected()
                    }
                )
            }
        }

        animatedComposable<ScreenNavigationRoute.Search> {
            it.toRoute<ScreenNavigationRoute.Search>().run {
                // A null searchType in the route is shown as a brand-profile search, which is what
                // the searchMetaData deep link produces for anything other than "VOUCHER".
                ScreenSearch(
                    navController = navController,
                    searchType = searchType ?: SearchType.BRAND_PROFILE,
                    info = locationStateFlow.value,
                    searchQueryHint = hintString,
                )
            }
        }

        animatedComposable<ScreenNavigationRoute.ShopsSearch> {
            it.toRoute<ScreenNavigationRoute.ShopsSearch>().run {
                // hintString comes straight from the deep-link bundle and may be null when the
                // bundle or its key is missing.
                ScreenShopsSearch(
                    navController = navController,
                    locationInfo = locationStateFlow.value,
                    landingPageConfigList = landingPageConfig.value,
                    keyword = hintString,
                )
            }
        }

        animatedComposable<ScreenNavigationRoute.VouchersSearch> {
            it.toRoute<ScreenNavigationRoute.VouchersSearch>().run {
                // Same flow as shop search: the optional hintString is used as the prefilled
                // keyword.
                ScreenVouchersSearch(
                    navController = navController,
                    locationInfo = locationStateFlow.value,
                    landingPageConfigList = landingPageConfig.value,
                    prefillKeyword = hintString,
                )
            }
        }

        animatedComposable<ScreenNavigationRoute.VoucherDetail> {
            it.toRoute<ScreenNavigationRoute.VoucherDetail>()
            NMVoucherDetailScreen(navController)
        }

        animatedComposable<ScreenNavigationRoute.Checkout> {
            NMCheckoutOrderScreen(navController)
        }

        animatedComposable<ScreenNavigationRoute.LocationSearchScreen> {
            val route = it.toRoute<ScreenNavigationRoute.LocationSearchScreen>()
            // The route carries the location as a JSON string, written by navigateToInitialPage
            // with Json.encodeToString, because typed route arguments here are plain strings; it
            // is decoded back to LocationInfo on every composition of this entry.
            val currentLocationFromRoute =
                Json.decodeFromString<LocationInfo>(route.currentLocation)

            // Keyed on Unit, so the exposure event fires once each time this entry enters
            // composition, not on recompositions.
            LaunchedEffect(Unit) {
                locationSearchPageExposure()
            }

            // The chosen place, search session id and tracking flag are passed on unchanged to the
            // view model; this destination itself does not navigate after selection.
            LocationSearchScreenWrapper(
                navController,
                currentLocationFromRoute,
                onLocationSelect = { selectedLocation, searchSessionId, shouldTrack ->
                    viewModel.fetchLocationInfoWithPlaceInfo(selectedLocation, searchSessionId, shouldTrack)
                })
        }

        // The typed BrandProfile entry draws no UI of its own. Once per brandId it hands the
        // brand, the anchor and the current back-stack route to navigateToBrandProfile.
        composable<ScreenNavigationRoute.BrandProfile> {
            val route = it.toRoute<ScreenNavigationRoute.BrandProfile>()
            val brandId = route.brandId
            val scrollTo = route.scrollTo
            // The route is read during composition and captured before the effect runs, so
            // navigateToBrandProfile receives the route current at that moment.
            val currentRoot = navController.currentBackStackEntry?.destination?.route
            LaunchedEffect(brandId) {
                navigateToBrandProfile(navController, brandId, scrollTo, currentRoot)
            }
        }

        // String-routed brand profile screen. Both path arguments are strings, and a missing one
        // becomes an empty string. It slides in from the right and slides out to the right when
        // popped; exitTransition and popEnterTransition return null, so the NavHost's own
        // transitions apply for those two.
        composable(
            route = "BrandProfile/{brandId}/{scrollTo}",
            arguments = listOf(
                navArgument("brandId") { type = NavType.StringType },
                navArgument("scrollTo") { type = NavType.StringType }
            ),
            enterTransition = {
                slideInFromRight()
            },
            exitTransition = {
                null
            },
            popEnterTransition = {
                null
            },
            popExitTransition = {
                slideOutToRight()
            },
        ) { backStackEntry ->
            val brandId = backStackEntry.arguments?.getString("brandId") ?: ""
            val scrollTo = backStackEntry.arguments?.getString("scrollTo") ?: ""

            // Exposure is keyed on brandId, so it fires again only if the same entry is shown with
            // a different brand.
            LaunchedEffect(brandId) {
                brandProfilePageExposure(brandId)
            }
            BrandProfileScreenWrapper(brandId, scrollTo, navController)
        }

        animatedComposable<ScreenNavigationRoute.BrandProfileAllReviews> {
            val route = it.toRoute<ScreenNavigationRoute.BrandProfileAllReviews>()
            val brandId = route.brandId
            // Keyed on brandId, so the all-reviews exposure fires once per brand shown in this
            // entry.
            LaunchedEffect(brandId) {
                allReviewPageExposure()
            }

            ShopAllReviewWrapper(
                navController = navController,
                brandId = route.brandId,
                scrollTo = route.scrollTo
            )
        }

        composable<ScreenNavigationRoute.PreviewImageScreen> {
            val route = it.toRoute<ScreenNavigationRoute.PreviewImageScreen>()
            // imageJson holds images grouped in nested lists and is flattened into one list for
            // the pager; for example [[a, b], [c]] becomes [a, b, c].
            val urlList = Json.decodeFromString<List<List<BrandImage>>>(route.imageJson)
                .flatMap { it }
            val initialIndex = route.index
            // route.index is passed as the starting position; the preview screen pops itself from
            // the stack when it navigates back.
            PreviewImageScreen(
                imageList = urlList,
                i = initialIndex,
                onNavigateBack = {
                    navController.safePopBackStack()
                }
            )
        }

        // The screen slides in from the right, fades in when the preview above it is popped, and
        // slides out to the right when popped itself; its exit transition falls back to the
        // NavHost's.
        composable<ScreenNavigationRoute.AllHighLightImageScreen>(
            enterTransition = { slideInFromRight() },
            popEnterTransition = { fadeIn() },
            popExitTransition = {
                slideOutToRight()
            },
        ) {
            LaunchedEffect(Unit) {
                allHighLightPhotoExposure()
            }
            val routePath = it.toRoute<ScreenNavigationRoute.AllHighLightImageScreen>()
            // Unlike the preview, the nested grouping is kept here and passed as branchList.
            val highlightedUrlList =
                Json.decodeFromString<List<List<BrandImage>>>(routePath.imageJson)
            AllHighlightPhotoScreen(
                branchList = highlightedUrlList,
                i18n = BrandProfileI18n(),
                imageClick = { clickedImage ->
                    BrandProfileTracker.onAllHighLightPhotoContentClick()
                    navController.navigate(
                        ScreenNavigationRoute.PreviewImageScreen(
                            clickImageUrl = clickedImage.imageUrl,
                            index = clickedImage.imageIndex,
                            imageJson = routePath.imageJson
                        )
                    )
                },
                backClick = {
                    BrandProfileTracker.onALlHighLightPhotoBackClick()
                    navController.safePopBackStack()
                }
            )
        }

        animatedComposable<ScreenNavigationRoute.OrderDetail> {
            NMOrderDetailScreen(navController)
        }

        animatedComposable<ScreenNavigationRoute.VoucherToRedeem> {
            NMVoucherRedeemScreen(navController)
        }

        // Error routes are dialog destinations, so they are drawn over the screen below them
        // rather than replacing it; isFullScreen comes from the route, and navigateToInitialPage
        // always sets it to true.
        dialog<ScreenNavigationRoute.RateLimitError>(
            dialogProperties = DialogProperties()
        ) {
            it.toRoute<ScreenNavigationRoute.RateLimitError>().run {
                RateLimitErrorLayout(navController, isFullScreen)
            }
        }

        dialog<ScreenNavigationRoute.NetworkWeakError>(
            dialogProperties = DialogProperties()
        ) {
            NetworkWeakErrorLayout(navController)
        }

        dialog<ScreenNavigationRoute.GenericError>(
            dialogProperties = DialogProperties()
        ) {
            it.toRoute<ScreenNavigationRoute.GenericError>().run {
                GenericErrorLayout(navController, isFullScreen)
            }
        }

        animatedComposable<ScreenNavigationRoute.PaymentResultProcessing> {
            it.toRoute<ScreenNavigationRoute.PaymentResultProcessing>().run {
                PaymentProcessScreen(navController, voucherOrderId)
            }
        }
    }
}

/**
 * Called once per deep-link emission. It always navigates somewhere: to a matched page, to a
 * full-screen generic error when a required id is missing, or to the landing page.
 */
@ExcludeFromGeneratedJacocoReport
private fun navigateToInitialPage(
    navController: NavHostController,
    locationInfo: LocationInfo? = null,
    page: String,
    bundle: Bundle?,
) {
    // Explore and landingPage lead to the same landing call on the default explore tab. Any
    // unmatched page string also lands there through the else branch.
    when (page) {
        PAGE_EXPLORE -> {
            navController.navigateToLanding()
        }

        PAGE_ACTIVITY -> {
            navController.navigateToLanding(TabType.ACTIVITY)
        }

        PAGE_MY_VOUCHERS -> {
            navController.navigateToLanding(TabType.MY_VOUCHER)
        }

        PAGE_LANDING_PAGE -> {
            navController.navigateToLanding()
        }
        PAGE_SHOPS_SEARCH -> {
            // run is called on a nullable receiver, so navigation happens even when the bundle or
            // its key is missing, and ShopsSearch then receives null as this.
            bundle?.getString("hintString").run {
                navController.navigate(ScreenNavigationRoute.ShopsSearch(this))
            }
        }
        PAGE_VOUCHERS_SEARCH -> {
            bundle?.getString("hintString").run {
                navController.navigate(ScreenNavigationRoute.VouchersSearch(this))
            }
        }
        PAGE_SEARCH_METADATA -> {
            // searchType must equal "VOUCHER" exactly. A missing key becomes "", and any other
            // value, such as "voucher", takes the else branch, which sends only hintString.
            val searchType = bundle?.getString("searchType") ?: ""
            val hintString = bundle?.getString("hintString")
            if (searchType == "VOUCHER")
                navController.navigate(ScreenNavigationRoute.Search(SearchType.VOUCHER, hintString))
            else {
                navController.navigate(ScreenNavigationRoute.Search(hintString = hintString))
            }
        }
        PAGE_VOUCHER_DETAIL -> {
            // A voucher id is required; brandId may stay empty and is still passed on.
            val voucherId = bundle?.getString("voucherId") ?: ""
            val brandId = bundle?.getString("brandId") ?: ""
            if (voucherId.isNotEmpty()) {
                navController.navigate(
                    ScreenNavigationRoute.VoucherDetail(voucherId, brandId)
                )
            } else {
                // The error dialog is opened first and the empty id is logged after it; no voucher
                // detail entry is pushed.
                navController.navigate(ScreenNavigationRoute.GenericError(isFullScreen = true))
                LogUtils.e("navigateToInitialPage: voucherId is empty")
            }
        }

        PAGE_BRAND_PROFILE -> {
            // The bundle keys bp_id and anchor map to brandId and scrollTo. There is no empty
            // check here, so an empty brand id is passed on to the typed BrandProfile route.
            val brandId = bundle?.getString("bp_id") ?: ""
            val scrollTo = bundle?.getString("anchor") ?: ""
            navController.navigate(ScreenNavigationRoute.BrandProfile(brandId, scrollTo))
        }

        PAGE_LOCATION_SEARCH -> {
            // locationInfo is serialized so it can travel as a route string; the
            // LocationSearchScreen destination decodes it back.
            val currentLocationLatLng = Json.encodeToString(locationInfo)
            navController.navigate(ScreenNavigationRoute.LocationSearchScreen(currentLocationLatLng))
        }

        PAGE_ORDER_DETAIL -> {
            // Order-detail deep links require voucherOrderId and always open the order with
            // OrderStatus.SUCCESS.
            val orderId = bundle?.getString("voucherOrderId") ?: ""
            if (orderId.isNotEmpty()) {
                navController.navigate(
                    ScreenNavigationRoute.OrderDetail(orderId, OrderStatus.SUCCESS)
                )
            } else {
                navController.navigate(ScreenNavigationRoute.GenericError(isFullScreen = true))
                LogUtils.e("navigateToInitialPage: orderId is empty")
            }
        }

        else -> navController.navigateToLanding()
    }
}

/**
 * Shared landing navigation. tabType defaults to explore, voucherTabIndex is passed through
 * unchanged, and the timestamp makes each request's arguments unique.
 */
@ExcludeFromGeneratedJacocoReport
fun NavHostController.navigateToLanding(
    tabType: TabType = TabType.EXPLORE,
    voucherTabIndex: Int? = null,
) {
    this.navigate(
        ScreenNavigationRoute.Landing(
            tabName = tabType.tabName,
            voucherTabIndex = voucherTabIndex,
            timestamp = System.currentTimeMillis()
        )
    ) {
        // Return to the start destination, keeping it on the stack
        popUpTo(this@navigateToLanding.graph.startDestinationId) {
            inclusive = false
        }

        // Example: with Landing → Search → VoucherDetail on the stack,
        // navigateToLanding(TabType.ACTIVITY) pops Search and VoucherDetail, and single-top keeps
        // a second Landing entry from being pushed onto the remaining one.
        launchSingleTop = true
    }
}
