package my.com.dorrevia.maps

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions

import kotlinx.coroutines.launch

import my.com.dorrevia.plugin_service_provider.maps.common.MapLifecycleManager
import my.com.dorrevia.plugin_service_provider.maps.common.MapMarkerUtils
import my.com.dorrevia.plugin_service_provider.maps.common.MapOverlayUI
import my.com.dorrevia.plugin_service_provider.maps.common.SyncPagerWithMapCamera
import my.com.dorrevia.plugin_service_provider.maps.common.rememberAllMapLocations
import my.com.dorrevia.plugin_service_provider.maps.model.MapLocation

/**
 * Creates a composable Huawei Map view with default configuration.
 *
 * - Sets the first of the combined locations (the [focusLocation]) as the initial camera position.
 * - Optionally displays additional markers defined by [locations].
 * - Disables tilt gestures, the my-location button and buildings.
 *
 * This composable internally manages its lifecycle and injects a customized [MapView].
 *
 * @param focusLocation   The primary [MapLocation] to center the camera on.
 * @param modifier        Optional modifier to be applied to the composable.
 * @param locations       A list of additional [MapLocation]s to display as markers on the map.
 * @param onOverlayClick  Optional callback invoked when any overlay UI element is clicked,
 *                        receiving the corresponding [MapLocation].
 */
@Composable
fun PetalMapView(
    focusLocation: MapLocation,
    modifier: Modifier = Modifier,
    locations: List<MapLocation> = emptyList(),
    onOverlayClick: ((MapLocation) -> Unit)? = null
) {
    val mapView = rememberPetalMapViewWithLifecycle()
    var huaweiMap by remember { mutableStateOf<HuaweiMap?>(null) }
    val isMapReady = remember { mutableStateOf(false) }
    val markers = remember { mutableStateOf<List<Marker>>(emptyList()) }

    // The main display content, the single focus point and all other locations
    val allLocations = rememberAllMapLocations(focusLocation, locations)
    
    // PagerState with the total number of locations
    val pagerState = rememberPagerState(pageCount = { allLocations.size })
    val scope = rememberCoroutineScope()

    // A function to center the map on the specified location and update the marker scaling
    fun centerMapOnLocation(index: Int) {
        // Calls before the map is ready or with an out-of-range page are ignored rather than
        // failing; the pager may report pages before getMapAsync delivers the map.
        if (isMapReady.value && index < allLocations.size) {
            huaweiMap?.let { map ->
                val location = allLocations[index]
                val newLatLng = LatLng(location.latitude, location.longitude)

                // Zoom 19 matches the initial moveCamera zoom, so selecting a location keeps the
                // same scale and only pans.
                map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(newLatLng, 19f)
                )

                // Update the marker scaling based on the index of the selected location
                updateMarkerSizes(markers, index)
            }
        }
    }

    // Extract the complex callback logic to the top level
    val onLocationClicked = remember(pagerState) {
        { index: Int ->
            scope.launch {
                // Scrolling runs in a coroutine while the camera moves immediately; the page
                // change that follows also reaches centerMapOnLocation through
                // SyncPagerWithMapCamera, centering the same index again.
                pagerState.animateScrollToPage(index)
            }
            // Center the map on the clicked location right away
            centerMapOnLocation(index)
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Android MapView takes up the entire Box
        AndroidView(
            factory = { mapView },
            modifier = Modifier.fillMaxSize(),
                update = { petalMapView ->
                    petalMapView.getMapAsync { map ->
                        if (!isMapReady.value) {
                            // The guard on isMapReady makes this block run once: update can be
                            // called on every recomposition and getMapAsync would otherwise add a
                            // duplicate set of markers each time.
                            huaweiMap = map

                            // Add markers to the list before setting it to state
                            val newMarkersList = mutableListOf<Marker>()

                            // Add markers for all locations with initial mixed sizes
                            allLocations.forEachIndexed { index, location ->
                                val position = LatLng(location.latitude, location.longitude)
                                // Every marker starts with index 0 as selected, so the focus
                                // location gets the selected bitmap and the rest get the
                                // unselected one.
                                val markerIcon = getMarkerIcon(index, 0) // Initial selected index is 0 (first item)
                                val marker = map.addMarker(
                                    MarkerOptions()
                                        .position(position)
                                        .title(location.title)
                                        .snippet(location.address)
                                        .icon(markerIcon)
                                        .zIndex(if (index == 0) 1f else 0f) // the selected marker is on top
                                )
                                // A null result from addMarker is skipped, so the markers list can
                                // be shorter than allLocations and its indexes can then drift from
                                // location indexes.
                                marker?.let { newMarkersList.add(it) }
                            }

                            // Assign the entire list to the markers state,
                            // which will trigger a redraw with all markers in their initial state
                            markers.value = newMarkersList

                            // Tilt and building layers are turned off and the my-location button
                            // hidden, while rotation stays on and the location dot is attempted
                            // below.
                            map.mapType = HuaweiMap.MAP_TYPE_NORMAL
                            map.uiSettings.apply {
                                isTiltGesturesEnabled = false
                                isRotateGesturesEnabled = true
                                isMyLocationButtonEnabled = false
                            }
                            map.isBuildingsEnabled = false

                            // Enabling the location layer throws SecurityException when location
                            // permission has not been granted; the map then works without the
                            // location dot.
                            try {
                                map.isMyLocationEnabled = true
                            } catch (_: SecurityException) { }

                            // Set default location (first item in the list, which is focusLocation)
                            val firstLocation = allLocations[0]
                            val focusLatLng = LatLng(firstLocation.latitude, firstLocation.longitude)
                            map.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(focusLatLng, 19f))

                            // Set marker click listener
                            map.setOnMarkerClickListener { marker ->
                                val markerPosition = marker.position
                                // Markers are matched back to locations by exact coordinate
                                // equality, so two locations with identical latitude and longitude
                                // both resolve to the first of them.
                                val locationIndex = allLocations.indexOfFirst {
                                    it.latitude == markerPosition.latitude && it.longitude == markerPosition.longitude
                                }
                                
                                if (locationIndex != -1) {
                                    // Let onLocationClicked handle camera centering for consistency
                                    onLocationClicked(locationIndex)
                                    marker.showInfoWindow()
                                }
                                // Returning true consumes the click, so the map's default marker
                                // handling does not run; the info window is shown explicitly
                                // instead.
                                true
                            }

                            // Set last so centerMapOnLocation and SyncPagerWithMapCamera see a
                            // ready map only after huaweiMap, the markers and the initial camera
                            // are all in place.
                            isMapReady.value = true
                        }
                    }
                }
        )

        // Graphical interface overlay - in the lower area
        MapOverlayUI(
            locations = allLocations,
            pagerState = pagerState,
            onLocationClicked = onLocationClicked,
            onOverlayClick = onOverlayClick,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 16.dp)
        )
    }
    
    // Synchronize the scrollable view with the map camera position and marker sizes
    SyncPagerWithMapCamera(
        pagerState = pagerState,
        isMapReady = isMapReady.value,
        onPageChanged = { newPage ->
            // Pass index directly to centerMapOnLocation, which handles all the logic
            centerMapOnLocation(newPage)
        }
    )
}

private fun getMarkerIcon(index: Int, selectedIndex: Int): BitmapDescriptor {
    val selected = index == selectedIndex
    val markerBitmap = MapMarkerUtils.createMarkerBitmap(selected = selected)

    // When no bitmap is produced, the default marker with hue 0 is used so a marker is still
    // drawn.
    return markerBitmap?.let {
        BitmapDescriptorFactory.fromBitmap(it)
    } ?: BitmapDescriptorFactory.defaultMarker(0f)
}

/**
 * Update marker sizes according to the selected index
 *
 * @param markers List of markers to update
 * @param selectedIndex The index of the newly selected marker
 */
private fun updateMarkerSizes(
    markers: MutableState<List<Marker>>,
    selectedIndex: Int
) {
    // Each marker is assigned its icon and z-index again, so exactly one marker is selected and
    // drawn above the others; with an empty list nothing changes.
    markers.value.forEachIndexed { index, marker ->
        // Update the icon to reflect the new size of the selected marker.
        val newIcon = getMarkerIcon(index, selectedIndex)
        marker.setIcon(newIcon)

        // Adjust the z-index so that the selected marker appears on top of the others.
        val zIndex = if (index == selectedIndex) 1f else 0f
        marker.setZIndex(zIndex)
    }
}

/**
 * Create and remember the HuaweiMapView with lifecycle awareness.
 *
 * This will hold and manage the lifecycle of a Huawei [MapView], ensuring proper integration with the
 * Compose lifecycle. Lifecycle is managed automatically via [MapLifecycleManager.HandleMapLifecycle].
 * The view is created once from [LocalContext.current] and kept across recompositions.
 */
@Composable
fun rememberPetalMapViewWithLifecycle(): MapView {
    val context = LocalContext.current
    // Keyed on nothing, so the same view instance is kept across recompositions even if the
    // context changes.
    val mapView = remember {
        PetalMapViewWrapper(context)
    }

    // Trigger lifecycle management for the map view using the utility function
    MapLifecycleManager.HandleMapLifecycle(mapView)

    return mapView
}
