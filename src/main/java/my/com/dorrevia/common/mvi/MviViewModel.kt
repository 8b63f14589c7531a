/*
 * Base view model for one screen: UI events go through state, which uses handleEvent as the
 * reducer to make the next state. One-off events and error events go out on two separate shared
 * flows. Subclasses implement handleEvent, call sendOneTimeEvent for their own events, and call
 * handleGeneralError for failed network results.
 */
package my.com.dorrevia.common.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.error.NearMeErrorEvent
import my.com.dorrevia.common.error.NearMeErrorHandlerImpl
import my.com.dorrevia.common.error.domain.IGeneralErrorHandler
import my.com.dorrevia.common.internal.network_handler.handleApiSixGeneralError
import my.com.dorrevia.common.model.CallRequestInfo
import my.com.dorrevia.common.model.CommonNetworkResultState

abstract class MviViewModel <S : UiState, E : UiEvent, O : OneTimeEvent>(
    val initialState: S,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {
    /**
     * Has no replay and no buffer, so emit suspends until current collectors take the event; an
     * event emitted with no collector is dropped.
     */
    private val _oneTimeEvent = MutableSharedFlow<O>()
    private val _oneTimeErrorEvent =
        MutableSharedFlow<NearMeErrorEvent>() // caution: it's onetime event do not need to define in state flow
    val oneTimeErrorEvent = _oneTimeErrorEvent.asSharedFlow()

    val oneTimeEvent = _oneTimeEvent.asSharedFlow()

    /**
     * The subclass's handleEvent is passed as the reducer, with the same dispatcher.
     */
    val state = StateReducerFlow(
        initialState = initialState,
        reduceState = ::handleEvent,
        dispatcher = dispatcher
    )

    private val generalErrorHandling : IGeneralErrorHandler = NearMeErrorHandlerImpl(
        coroutineScope = this@MviViewModel.viewModelScope ,
        dispatcher = dispatcher,
        sendEvent = { event ->
            viewModelScope.launch(dispatcher) {
                _oneTimeErrorEvent.emit(event)
            }
        }
    )

    abstract fun handleEvent(currentState: S, event: E): S

    /**
     * Wraps the flag in CallRequestInfo; by default it uses generalErrorHandling and a retry that
     * does nothing.
     */
    suspend fun handleGeneralError(response: CommonNetworkResultState.Failure, isFullScreenError: Boolean = true, generalErrorHandler : IGeneralErrorHandler = generalErrorHandling, retryRequest: () -> Unit  = {}){
        handleApiSixGeneralError(
            callRequestInfo = CallRequestInfo(isFullScreenError = isFullScreenError),
            response = response,
            retryRequest = retryRequest,
            generalErrorHandler = generalErrorHandler,
        ) {}
    }



    open fun sendEvent(event: E) = state.sendSuspendEvent(event)

    /**
     * Suspends until collectors take the event.
     */
    protected suspend fun sendOneTimeEvent(event: O) = _oneTimeEvent.emit(event)
}
