/*
 * Connects SearchEntryViewModel to SearchEntryScreen. It collects the view model's state and, each
 * time currentSelectLocation changes, sends an update event: LOADED with a formatted address when
 * a location is known, LOADING when it is not. A click on the entry navigates only while the state
 * is LOADED, carrying the current location as JSON into the search route.
 */
package my.com.dorrevia.near_me.ui.search_location.search_entry

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import my.com.dorrevia.common.navigation.ScreenNavigationRoute
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.initialization.data.dto.transShowAddress
import my.com.dorrevia.initialization.data.repository.pageconfig.LocationChooseState
import my.com.dorrevia.near_me.ui.search_location.Location

@ExcludeFromGeneratedJacocoReport
@Composable
fun SearchEntryWrapper(viewModel: SearchEntryViewModel = hiltViewModel(),
                       navController: NavHostController,
                       dynamicConfig: LocationChooseState? = null,
                       currentSelectLocation: LocationInfo? = null,
                       avoidCallback: () -> Unit = {}) {
    //获取model 中状态流中的状态
    val stateFlow = viewModel.state.collectAsState()

    val i18n = viewModel.i18n
    // Ordinary UI events go straight to the view model, while one-time events are handled here
    // because navigation needs navController.
    val events = SearchEntryEvents(sendUiEvent = { viewModel.sendEvent(it) },
        sendOneTimeEvent = {
            when (it) {
                is SearchEntryOneTimeEvent.EntryClickEvent -> {
                    // The state is read when the click happens, so clicks made while the entry is
                    // still LOADING are ignored.
                    if (stateFlow.value.state == SearchEntryEnum.LOADED) {
                        // The nullable serializer also accepts a null location, which encodes as
                        // the JSON text null.
                        val json = Json.encodeToString(LocationInfo.serializer().nullable, currentSelectLocation)
                        // avoidCallback runs before navigation starts.
                        avoidCallback()
                        navController.navigate(ScreenNavigationRoute.LocationSearchScreen(json))
                    }
                }
            }
        }, sendEvent = { viewModel.sendEvent(it) })
    // Push the selected location to the view model, or mark it as loading while none is known yet
    LaunchedEffect(key1 = currentSelectLocation) {
        val locationState = if (currentSelectLocation != null) {
            // If transShowAddress gives null, the localized default text is shown instead.
            val location = Location(formattedAddress = transShowAddress(model = currentSelectLocation) ?: i18n.entryDefault())
            val event = SearchEntryUiEvent.updateLocationEvent(
                loadStatus = SearchEntryEnum.LOADED,
                location = location,
                dynamicConfig = dynamicConfig
            )
            event
        } else {
            val event = SearchEntryUiEvent.updateLocationEvent(
                loadStatus = SearchEntryEnum.LOADING,
                location = null,
                dynamicConfig = dynamicConfig
            )
            event
        }
        viewModel.sendEvent(locationState)
    }
    // Reading stateFlow.value here makes the screen recompose on every new state.
    SearchEntryScreen(state = stateFlow.value, events = events, i18n = i18n)
}
