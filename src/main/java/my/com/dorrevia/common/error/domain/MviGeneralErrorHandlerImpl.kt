/*
 * Turns each error callback into a ShowError event passed to sendEvent, so the caller decides how
 * to present it; weak-network errors also carry retry and dismiss actions.
 */
package my.com.dorrevia.common.error.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.model.CallRequestInfo
import my.com.dorrevia.common.mvi.NetworkErrorEvent

class MviGeneralErrorHandlerImpl(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val sendEvent: (event: NetworkErrorEvent) -> Unit,
) : IGeneralErrorHandler {


    override fun handlerGenericError(isFullScreenError: Boolean, errorCode: String, genericNegativeButtonAction: (() -> Unit)?) {
        sendEvent.invoke(MviErrorEvent.ShowError(
            true,
            isFullScreenError,
            errorCode,
            negativeEvent = genericNegativeButtonAction
        ))
    }

    override fun handlerNetworkWeakError(
        needFullScreenLoading: Boolean,
        errorCode: String,
        callRequestInfo: CallRequestInfo,
        retryRequest: suspend () -> Unit
    ) {
        // Read once so the dialog and its negative action agree on full-screen mode.
        val fullScreenError = callRequestInfo.isFullScreenError
        sendEvent.invoke(MviErrorEvent.ShowError(
            true,
            isFullScreen = fullScreenError,
            errorCode = errorCode,
            positiveEvent = {
                coroutineScope.launch(dispatcher) {
                    // Runs as a new coroutine on dispatcher (IO by default), so the click callback
                    // returns at once; cancelling coroutineScope cancels a pending retry.
                    retryRequest()
                }
            },
            negativeEvent = {
                if (fullScreenError) {
                    // A non-full-screen dismiss sends nothing more.
                    sendEvent.invoke(MviErrorEvent.Finish)
                }
            },
        ))
    }

    override fun handlerRateLimitError(isFullScreenError: Boolean, errorCode: String) {
        // Passes no positive or negative action.
        sendEvent.invoke(MviErrorEvent.ShowError(true, isFullScreenError, errorCode))
    }
}
