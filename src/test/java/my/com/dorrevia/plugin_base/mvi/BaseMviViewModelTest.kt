/*
 * Checks BaseMviViewModel through a small counter. State starts at CounterState(0), reduce folds
 * each CounterEvent into it, and work runs on Dispatchers.Unconfined with the main looper drained
 * before each assertion. With recordEvent set, the states flow keeps the events it received, error
 * events included; an error event leaves the count unchanged.
 */
package my.com.dorrevia.plugin_base.mvi

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.plugin_base.mvi.model.MviErrorEvent
import my.com.dorrevia.plugin_base.mvi.model.UiEvent
import my.com.dorrevia.plugin_base.mvi.model.UiState
import my.com.dorrevia.plugin_base.mvi.view_model.BaseMviViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseMviViewModelTest {

    data class CounterState(val count: Int = 0) : UiState

    sealed class CounterEvent : UiEvent {
        data class Add(val by: Int) : CounterEvent()
        object Reset : CounterEvent()
    }

    class CounterViewModel(recordEvent: Boolean) :
        BaseMviViewModel<CounterState, CounterEvent, UiEvent>(CounterState(), Dispatchers.Unconfined, recordEvent) {
        /**
         * reduce is pure and returns a new state. From 0, Add(2) then Add(3) gives 2 and then 5,
         * and Reset returns to the default 0.
         */
        override fun reduce(currentState: CounterState, event: CounterEvent): CounterState = when (event) {
            is CounterEvent.Add -> currentState.copy(count = currentState.count + event.by)
            CounterEvent.Reset -> CounterState()
        }
    }

    /**
     * Runs pending main-looper tasks, so posted state updates are applied before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun eventsAreReducedInSendOrder() {
        val viewModel = CounterViewModel(recordEvent = false)
        viewModel.sendEvent(CounterEvent.Add(2))
        viewModel.sendEvent(CounterEvent.Add(3))
        idle()
        assertEquals(5, viewModel.states.value.count)

        viewModel.sendEvent(CounterEvent.Reset)
        idle()
        assertEquals(0, viewModel.states.value.count)
    }

    @Test
    fun errorEventsGoToTheErrorFlowAndLeaveTheStateAlone() {
        val viewModel = CounterViewModel(recordEvent = true)
        viewModel.sendEvent(CounterEvent.Add(1))
        viewModel.sendEvent(MviErrorEvent.Finish)
        idle()

        assertEquals(1, viewModel.states.value.count)
        assertTrue(viewModel.states.recordedEvents.contains(MviErrorEvent.Finish))
        assertTrue(viewModel.states.recordedEvents.contains(CounterEvent.Add(1)))
    }
}
