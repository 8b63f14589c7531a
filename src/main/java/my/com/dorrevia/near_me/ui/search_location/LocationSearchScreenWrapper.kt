/*
 * Connects a Hilt-provided LocationSearchViewModel to LocationSearchScreen. Plain UI events go
 * straight to the view model. One-time events come back through a sender that is registered on the
 * view model during composition. Navigating back logs a tracker event chosen by the current search
 * state and then pops the back stack. Selecting a location turns it into a LocationInfo with a
 * geohash, logs it by item type and hands it to onLocationSelect. Two effects send the view model
 * the caller's current location and a one-off initialization event.
 */
package my.com.dorrevia.near_me.ui.search_location

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import my.com.dorrevia.common.utils.safePopBackStack
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.initialization.util.GeohashUtils

/**
 * wrap LocationSearchViewModel
 */
@Composable
fun LocationSearchScreenWrapper(
    navController: NavHostController,
    currentSelectLocation: LocationInfo,
    onLocationSelect: (LocationInfo, searchSessionId: String, isSearchResult: Boolean) -> Unit,
) {
    val viewModel: LocationSearchViewModel = hiltViewModel()

    val uiState = viewModel.state.collectAsState()

    val focusManager = LocalFocusManager.current

    val event: (LocationSearchUiEvent) -> Unit = remember(viewModel) {
        { event -> viewModel.sendEvent(event) }
    }

    // The lambda is rebuilt only when one of these keys changes. Because it reads uiState.value
    // when it runs, it sees the search state at the time of the event.
    val oneTimeEvent = remember(uiState, navController, focusManager, onLocationSelect) {
        { event: LocationSearchOneTimeEvent ->
            when (event) {
                is LocationSearchOneTimeEvent.NavigateBack -> {
                    // ERROR logs an error-page back, EMPTY logs a no-results-page back, and any
                    // other state logs a plain back-button click.
                    if (uiState.value.searchState == SearchState.ERROR) {
                        LocationSearchTracker.onErrorStatusClickBack()
                    } else if (uiState.value.searchState == SearchState.EMPTY) {
                        LocationSearchTracker.onUnFindPageClickBack()
                    } else {
                        LocationSearchTracker.onClickBackButton()
                    }
                    navController.safePopBackStack()
                }

                is LocationSearchOneTimeEvent.SelectLocation -> {
                    // Focus is cleared and the screen is popped before the selection is converted
                    // and reported.
                    focusManager.clearFocus()
                    navController.safePopBackStack()
                    val location = event.location
                    val itemType = event.itemType
                    // Latitude and longitude arrive as strings. An unparsable value falls back to
                    // 0.0 for the geohash only, while the raw strings are copied unchanged.
                    // Trending items always get the country name "Malaysia" and code "MY" instead
                    // of their own values.
                    val locationInfoData = LocationInfo(
                        placeId = location.placeId,
                        locationDetailName = location.locationDetailName,
                        formattedAddress = location.formattedAddress,
                        geoHash = GeohashUtils.encodeLatLon(
                            location.latitude.toDoubleOrNull() ?: 0.0,
                            location.longitude.toDoubleOrNull() ?: 0.0
                        ),
                        countryName = if (itemType != LocationItemType.TRENDING) location.countryName else "Malaysia",
                        countryCode = if (itemType != LocationItemType.TRENDING) location.countryCode else "MY",
                        latitude = location.latitude,
                        longitude = location.longitude
                    )
                    // Item types not listed here log nothing.
                    when (itemType) {
                        LocationItemType.CURRENT -> {
                            LocationSearchTracker.onClickCurrentLocation()
                        }

                        LocationItemType.RECENT -> {
                            LocationSearchTracker.onClickRecentSearches()
                        }

                        LocationItemType.TRENDING -> {
                            // A trending tap while the search is EMPTY is logged as a tap on the
                            // no-results page.
                            if (uiState.value.searchState == SearchState.EMPTY) {
                                LocationSearchTracker.onNoResultsStatusClickaTrending()
                            } else {
                                LocationSearchTracker.onClickTrendingPlaces(location.locationDetailName)
                            }
                        }

                        else -> {}
                    }
                    // The third argument is isSearchResult. It is false for TRENDING and CURRENT
                    // and true otherwise, so a RECENT item passes true.
                    onLocationSelect(
                        locationInfoData,
                        location.searchSessionId,
                        !(itemType == LocationItemType.TRENDING || itemType == LocationItemType.CURRENT)
                    )
                }
            }
        }
    }

    val callbacks = LocationSearchEvents(event, oneTimeEvent)

    // This runs on every recomposition, so the view model keeps the most recently built one-time
    // sender.
    viewModel.setOneTimeEventSender(callbacks.sendOneTimeEvent)


    // Reruns whenever currentSelectLocation changes. A null placeId becomes an empty string.
    LaunchedEffect(currentSelectLocation) {
        val currentLocation = Location(
            placeId = currentSelectLocation.placeId ?: "",
            locationDetailName = currentSelectLocation.locationDetailName,
            formattedAddress = currentSelectLocation.formattedAddress,
            countryName = currentSelectLocation.countryName,
            countryCode = currentSelectLocation.countryCode,
            latitude = currentSelectLocation.latitude,
            longitude = currentSelectLocation.longitude
        )
        viewModel.sendEvent(LocationSearchUiEvent.UpdateLocationEvent(currentLocation))
    }

    // The Unit key makes this run once while the wrapper stays in composition.
    LaunchedEffect(Unit) {
        viewModel.sendEvent(LocationSearchUiEvent.PageOnInitialized)
    }

    LocationSearchScreen(
        state = uiState.value,
        events = callbacks,
        i18h = viewModel.i18n
    )
}
