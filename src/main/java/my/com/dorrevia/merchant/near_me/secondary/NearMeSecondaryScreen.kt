/*
 * Hosts a small nested navigation graph with three destinations under a shared top bar: the shop
 * list, the user's reviews and a GPS/permission explanation. The bar's back button first sends a
 * BackToHome one-time event through events. It then passes the route on screen to trackBackClick,
 * which reports the click to the matching tracker. GPS flags in states decide whether the shop
 * list is shown and force a jump to the rationale page when isShowRationale turns true. All
 * destinations share the view models, fragment manager and lifecycle owner given by the caller.
 */
package my.com.dorrevia.merchant.near_me.secondary

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator
import my.com.dorrevia.merchant.common.ui.TopNaviBar
import my.com.dorrevia.merchant.common.ui.i18n.NearMeI18ns
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeEvents
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeOneTimeEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeStates
import my.com.dorrevia.merchant.near_me.main.ui.gps.GpsRationaleContent
import my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsScreen
import my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsViewModel
import my.com.dorrevia.merchant.near_me.shops.tracker.NearMeShopsTracker
import my.com.dorrevia.merchant.near_me.shops.ui.ShopScreen
import my.com.dorrevia.merchant.near_me.shops.ui.ShopsViewModel

/**
 * Secondary 内的内部路由。
 */
@Composable
fun NearMeSecondaryScreen(
    events: NearMeEvents,
    states: NearMeStates,
    i18n: NearMeI18ns,
    navigator: IMerchantNavigator,
    imageLoader: ImageLoader,
    myReviewsViewModel: MyReviewsViewModel,
    shopsViewModel: ShopsViewModel,
    lifecycleOwner: LifecycleOwner,
    shopTracker: NearMeShopsTracker,
    fragmentManager: FragmentManager,
    startDestination: String = NearMeSecondaryNavigation.Shops.route
) {

    // The controller is remembered across recompositions, so the nested back stack survives state
    // changes; it is separate from navigator, which is handed down to the screens.
    val secondaryNavController = rememberNavController()

    // Read as state so the back-click lambda sees the route on screen at click time; when no entry
    // exists yet the route is null and trackBackClick records nothing.
    val currentEntry by secondaryNavController.currentBackStackEntryAsState()

    Scaffold(
        topBar = {
            TopNaviBar(
                title = i18n.mainI18n.pageTitle,
                onBackClick = {
                    events.sendUiEvent.invoke(NearMeOneTimeEvent.BackToHome)
                    val currentPage = currentEntry?.destination?.route
                    trackBackClick(currentPage, events)
                }
            )
        }
    ) { padding ->

        LaunchedEffect(key1 = states.gpsState.isShowRationale) {
            // The effect restarts only when isShowRationale changes, and this check makes a change
            // to false do nothing here.
            if (states.gpsState.isShowRationale) {
                secondaryNavController.navigate(NearMeSecondaryNavigation.GpsRationale.route) {
                    // Popping up to 0 inclusively clears the whole nested back stack, so the
                    // rationale page becomes the only entry and no Shops or MyReviews entry
                    // remains under it.
                    popUpTo(0) { inclusive = true }
                    // Keeps a single rationale entry if that page is already on top when the
                    // effect runs again.
                    launchSingleTop = true
                }
            }
        }

        // startDestination defaults to the Shops route; the caller can pass another route to open
        // MyReviews or the rationale page first.
        NavHost(
            navController = secondaryNavController,
            startDestination = startDestination,
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // 门店列表
            composable(
                route = NearMeSecondaryNavigation.Shops.route,
                enterTransition = { fadeIn(animationSpec = tween(200)) },
                exitTransition = { fadeOut(animationSpec = tween(200)) }
            ) {
                // Both flags must hold; for example, GPS on but permission denied gives false.
                val isLocationPermissionGranted =
                    (states.gpsState.isGpsGranted && states.gpsState.isPermissionGranted)
                // ShopScreen is composed whatever the flag is; the flag only reaches it through
                // isVisible.
                ShopScreen(
                    isVisible = isLocationPermissionGranted,
                    navigator = navigator,
                    shopsViewModel = shopsViewModel,
                    lifecycleOwner = lifecycleOwner,
                    fm = fragmentManager,
                    tracker = events.mainTracker,
                    shopTracker = shopTracker,
                )
            }

            // 我的评论
            composable(
                route = NearMeSecondaryNavigation.MyReviews.route,
                enterTransition = { fadeIn(animationSpec = tween(200)) },
                exitTransition = { fadeOut(animationSpec = tween(200)) }
            ) {
                // isEnabled is fixed to true because this screen is always hosted in the
                // near-me flow here.
                MyReviewsScreen(
                    i18n = i18n.myReviewsI18ns,
                    isEnabled = true,
                    navigator = navigator,
                    imageLoader = imageLoader,
                    model = myReviewsViewModel,
                    fm = fragmentManager,
                    lifecycleOwner = lifecycleOwner,
                    onReviewItemClick = { reviewDetail ->
                        events.sendUiEvent.invoke(
                            NearMeOneTimeEvent.OpenMyReviewsHistory(reviewDetail)
                        )
                    },
                    tracker = events.myReviewsTracker
                )
            }

            // GPS/权限说明
            composable(
                route = NearMeSecondaryNavigation.GpsRationale.route,
                enterTransition = { fadeIn(animationSpec = tween(200)) },
                exitTransition = { fadeOut(animationSpec = tween(200)) }
            ) {
                // Each flag is the negation of one grant: with GPS off and permission granted,
                // shouldShowRationale is true and shouldShowSettings is false; with both missing,
                // both are true.
                GpsRationaleContent(
                    values = padding,
                    events = events,
                    i18ns = i18n,
                    shouldShowRationale = !states.gpsState.isGpsGranted,
                    shouldShowSettings = !states.gpsState.isPermissionGranted
                )
            }
        }
    }
}

/**
 * 根据当前页面记录返回按钮点击事件
 * @param currentPage 当前停留的页面
 * @param event 事件
 */
fun trackBackClick(currentPage: String?, event: NearMeEvents) {
    // The route is matched against the three known routes in turn, and the first match decides
    // which tracker is called.
    if (currentPage == NearMeSecondaryNavigation.GpsRationale.route) {
        // The rationale page's back click goes to mainTracker, the same tracker the shop list
        // receives.
        event.mainTracker.onLocationRationaleClickBack()
    } else if (currentPage == NearMeSecondaryNavigation.Shops.route) {
        // Shop list back clicks go to shopsTracker from events, not to the shopTracker passed to
        // ShopScreen.
        event.shopsTracker.onShopListClickBack()
    } else if (currentPage == NearMeSecondaryNavigation.MyReviews.route) {
        // Any route other than these three, including null, falls through every branch and records
        // no back-click event.
        event.myReviewsTracker.onMyReviewsPageClickBack()
    }
}
