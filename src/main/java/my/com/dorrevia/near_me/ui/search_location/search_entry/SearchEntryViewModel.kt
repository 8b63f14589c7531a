/*
 * Holds the search entry screen state in a ReducerFlow. Callers push events through sendEvent, the
 * reducer turns each update event into a new SearchEntryState, and observers read the result
 * through state. ReducerFlow is given the injected dispatcher, which is Dispatchers.IO by default.
 */
package my.com.dorrevia.near_me.ui.search_location.search_entry

import android.content.Context
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.mvi.IReducerFlow
import my.com.dorrevia.common.mvi.ReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.initialization.data.repository.pageconfig.LocationChooseState
import my.com.dorrevia.near_me.ui.search_location.ILocationSearchI18n
import my.com.dorrevia.near_me.ui.search_location.LocationSearchI18n

@HiltViewModel
class SearchEntryViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
): ViewModel() {

    /**
     * Optional hook invoked with each event inside the reducer, before the new state is built; a
     * null value is skipped by the safe call.
     */
    private var externalUITimeEvent: ((SearchEntryUiEvent) -> Unit)? = null
    val i18n: ILocationSearchI18n = LocationSearchI18n()

    private val screenState: IReducerFlow<SearchEntryState, SearchEntryUiEvent, SearchEntryOneTimeEvent> = ReducerFlow(
        initialState = SearchEntryState(),
        reduceState = { currentState: SearchEntryState, event: SearchEntryUiEvent ->
            externalUITimeEvent?.invoke(event)
            when (event) {
                is SearchEntryUiEvent.updateLocationEvent -> {
                    // Replaces all three fields from the event. A null location clears the current
                    // one, and a null dynamicConfig falls back to two empty strings instead of
                    // keeping the previous config.
                    currentState.copy(
                            state = event.loadStatus,
                            currentLocation = event.location,
                            dynamicConfig = event.dynamicConfig ?: LocationChooseState("", "")
                    )
                }
            }

        },
        dispatcher = dispatcher
    )

    val state: IReducerFlow<SearchEntryState, SearchEntryUiEvent, SearchEntryOneTimeEvent> =
            screenState

    /**
     * Send UI event
     */
    fun sendEvent(event: UiEvent) {
        // Only SearchEntryUiEvent values reach the reducer; any other UiEvent is silently ignored.
        when (event) {
            is SearchEntryUiEvent -> {
                screenState.sendSuspendEvent(event)
            }
        }
    }
}
