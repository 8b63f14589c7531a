/*
 * Turns IGeneralErrorHandler callbacks into MviErrorEvent values and hands each one straight to
 * the sendEvent callback given at construction.
 */
package my.com.dorrevia.search.common.error

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.error.domain.IGeneralErrorHandler
import my.com.dorrevia.common.model.CallRequestInfo

class MviErrorHandlerImpl(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val sendEvent: (MviErrorEvent) -> Unit
) : IGeneralErrorHandler {

    /**
     * Only the full-screen flag reaches the event; errorCode and the negative-button action are
     * not passed on.
     */
    override fun handlerGenericError(
        isFullScreenError: Boolean,
        errorCode: String,
        genericNegativeButtonAction: (() -> Unit)?
    ) {
        sendEvent(MviErrorEvent.GenericErrorEvent(isFullScreenError))
    }

    /**
     * Only retryRequest is forwarded; the handler never invokes it, leaving the retry to whoever
     * receives the event.
     */
    override fun handlerNetworkWeakError(
        needFullScreenLoading: Boolean,
        errorCode: String,
        callRequestInfo: CallRequestInfo,
        retryRequest: suspend () -> Unit
    ) {
        sendEvent(MviErrorEvent.NetworkWeakErrorEvent(retryRequest))
    }

    override fun handlerRateLimitError(isFullScreenError: Boolean, errorCode: String) {
        sendEvent(MviErrorEvent.RateLimitErrorEvent(isFullScreenError))
    }
}
