package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.SharedFlow
import my.com.dorrevia.plugin_base.mvi.model.OneTimeEvent
import my.com.dorrevia.plugin_base.mvi.model.SingleEventObserver

// Routes one-time events from the flow to the handler together with the root navigation controller.
@Composable
fun <T : OneTimeEvent> CommonOneTimeEventHandling(
    oneTimeEvent: SharedFlow<T>,
    rootNavController: NavHostController,
    eventHandler: (event: T, rootNavController: NavHostController) -> Unit
) {
    // Keyed on both handler and controller so a new lambda or controller rebuilds the callback;
    // otherwise the observer would keep calling a stale handler. The cast to T is unchecked.
    val onEvent: (event: OneTimeEvent) -> Unit = remember(eventHandler, rootNavController) {
        { event: OneTimeEvent ->
            eventHandler(event as T, rootNavController)
        }
    }
    // Receives the remembered callback so the observer sees the same instance across
    // recompositions.
    SingleEventObserver(eventFlow = oneTimeEvent, block = onEvent)
}
