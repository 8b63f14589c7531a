/*
 * Reduces LPR error events into a new LprStates plus a one-time ShowErrorScreen event, using the
 * sendEvent and updateEvent functions handed to LprBaseReducer. reduce is the single entry point,
 * and showDialog sends the event and returns the state it is given.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.error

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.transportation.parking.lpr.data.model.LprErrorEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprErrorScreenState
import my.com.dorrevia.transportation.parking.lpr.data.model.LprErrorType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprLandingEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprOneTimeEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprScreenEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprStates
import my.com.dorrevia.transportation.parking.lpr.ui.LprBaseReducer

class LprErrorReducer constructor(
    event: (UiEvent) -> Unit,
    sendInternalEvent: (LprStates, LprScreenEvent) -> LprStates,
    viewModelScope: CoroutineScope,
    dispatcher: CoroutineDispatcher
) : LprBaseReducer(viewModelScope, dispatcher, sendEvent = event, updateEvent = sendInternalEvent) {

    /**
     * when is used as an expression with no else, so every LprErrorEvent subtype needs a branch
     * here. Each branch returns the state produced by updateEvent.
     */
    fun reduce(currentState: LprStates, event: LprErrorEvent): LprStates {
        return when (event) {
            is LprErrorEvent.ShowPendingTransactionDialog -> {
                // updateEvent runs first because it is the first argument, so the state is updated
                // before the dialog event is sent. The positive button dispatches a fixed URI, and
                // no negative action is set.
                showDialog(
                    updateEvent(
                        currentState,
                        LprLandingEvent.HasPendingTransaction(),
                    ),
                    LprErrorScreenState(
                        isShow = true,
                        isFullScreen = false,
                        errorCode = LprErrorType.PENDING_TRANSACTION,
                        positiveEvent = {
                            URIDispatcherImp.dispatchURI("tngdwallet://client/dl/reload")
                        }
                    )
                )
            }
            is LprErrorEvent.ShowMaxVehicleDialog -> {
                // Closes the bottom dialog before the error event is sent. The limit is then
                // recorded in state through updateEvent, whose result is returned.
                closeBottomDialog()
                sendEvent(
                    LprOneTimeEvent.ShowErrorScreen(
                        LprErrorScreenState(
                            isShow = true,
                            isFullScreen = false,
                            errorCode = LprErrorType.MAX_VEHICLE_LIMIT
                        )
                    )
                )
                updateEvent(
                    currentState,
                    LprLandingEvent.HitMaxVehicleAllowed(true)
                )
            }


        }

    }

    /**
     * Sends the screen event and passes the state through unchanged.
     */
    private fun showDialog(
        lprStates: LprStates,
        errorScreenState: LprErrorScreenState
    ): LprStates {
        sendEvent(
            LprOneTimeEvent.ShowErrorScreen(errorScreenState)
        )
        return lprStates
    }
}
