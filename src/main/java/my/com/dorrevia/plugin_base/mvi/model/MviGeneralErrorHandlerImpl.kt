/*
 * Turns error callbacks into MviErrorEvent values and hands each one to the sendEvent lambda given
 * at construction. Generic and rate-limit errors become ShowError marked
 * handleAsOtherErrorUseCase, and the full-screen flag maps to showDialogWarning. Weak-network
 * errors carry button actions instead: the positive action relaunches the request in the given
 * scope and dispatcher. The negative action sends Finish back through the same lambda, but only
 * when the error was full-screen.
 */
package my.com.dorrevia.plugin_base.mvi.model

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MviGeneralErrorHandlerImpl(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val sendEvent: (NetworkErrorEvent) -> Unit
) : IGeneralErrorHandler {

    override fun handlerGenericError(
        isFullScreenError: Boolean,
        errorCode: String,
        genericNegativeButtonAction: (() -> Unit)?
    ) {
        sendEvent(
            MviErrorEvent.ShowError(
                handleAsOtherErrorUseCase = true,
                showDialogWarning = isFullScreenError,
                errorCode = errorCode,
                negativeButtonAction = genericNegativeButtonAction
            )
        )
    }

    override fun handlerNetworkWeakError(
        needFullScreenLoading: Boolean,
        errorCode: String,
        callRequestInfo: CallRequestInfo,
        retryRequest: suspend () -> Unit
    ) {
        // Read once here, so the negative action that runs later from the dialog uses the flag as
        // it was when the error arrived.
        val isFullScreenError = callRequestInfo.isFullScreenError
        sendEvent(
            MviErrorEvent.ShowError(
                showDialogWarning = isFullScreenError,
                errorCode = errorCode,
                positiveButtonAction = {
                    coroutineScope.launch(dispatcher) {
                        // Needs a new coroutine because the button action is a plain lambda while
                        // retryRequest is suspend, and each tap starts another retry.
                        retryRequest()
                    }
                },
                negativeButtonAction = {
                    if (isFullScreenError) {
                        sendEvent(MviErrorEvent.Finish)
                    }
                }
            )
        )
    }

    override fun handlerRateLimitError(isFullScreenError: Boolean, errorCode: String) {
        sendEvent(
            MviErrorEvent.ShowError(
                handleAsOtherErrorUseCase = true,
                showDialogWarning = isFullScreenError,
                errorCode = errorCode
            )
        )
    }
}
