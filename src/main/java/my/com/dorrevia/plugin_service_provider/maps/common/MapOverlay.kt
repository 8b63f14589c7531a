package my.com.dorrevia.plugin_service_provider.maps.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import my.com.dorrevia.plugin_service_provider.maps.model.MapLocation

/** The focus location first, then the other locations: the order of the markers and the cards. */
@Composable
fun rememberAllMapLocations(focusLocation: MapLocation, locations: List<MapLocation>): List<MapLocation> =
    remember(focusLocation, locations) { listOf(focusLocation) + locations }

/**
 * The cards over the map: one page per location, with the page dots under them.
 */
@Composable
fun MapOverlayUI(
    locations: List<MapLocation>,
    pagerState: PagerState,
    onLocationClicked: (Int) -> Unit,
    onOverlayClick: ((MapLocation) -> Unit)?,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        LocationCarousel(
            locations = locations,
            pagerState = pagerState,
            onLocationClicked = onLocationClicked,
            onLocationClick = onOverlayClick
        )
        CarouselIndicators(pagerState = pagerState, pageCount = locations.size)
    }
}

/**
 * Hands each page the pager settles on to [onPageChanged] once the map is ready.
 */
@Composable
fun SyncPagerWithMapCamera(
    pagerState: PagerState,
    isMapReady: Boolean,
    onPageChanged: (Int) -> Unit
) {
    LaunchedEffect(pagerState, isMapReady) {
        if (isMapReady) {
            snapshotFlow { pagerState.currentPage }.collect { onPageChanged(it) }
        }
    }
}
