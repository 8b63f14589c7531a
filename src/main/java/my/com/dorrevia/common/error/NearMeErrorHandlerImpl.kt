/*
 * Turns each IGeneralErrorHandler callback into a NearMeErrorEvent and passes it straight to the
 * sendEvent lambda given at construction. Whoever supplies that lambda decides how the event is
 * shown or retried.
 */
package my.com.dorrevia.common.error

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.error.domain.IGeneralErrorHandler
import my.com.dorrevia.common.model.CallRequestInfo

class NearMeErrorHandlerImpl(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val sendEvent: (NearMeErrorEvent) -> Unit
): IGeneralErrorHandler {
    /**
     * The emitted event carries just the full-screen flag.
     */
    override fun handlerGenericError(
        isFullScreenError: Boolean,
        errorCode: String,
        genericNegativeButtonAction: (() -> Unit)?
    ) {
        sendEvent(
            NearMeErrorEvent.GenericErrorEvent(isFullScreenError)
        )

    }

    override fun handlerNetworkWeakError(
        needFullScreenLoading: Boolean,
        errorCode: String,
        callRequestInfo: CallRequestInfo,
        retryRequest: suspend () -> Unit
    ) {
        // The retry lambda is forwarded unchanged and not invoked here; the receiver must call it
        // from a coroutine.
        sendEvent(
            NearMeErrorEvent.NetworkWeakErrorEvent(retryRequest)
        )
    }

    /**
     * Maps only the full-screen flag into the event.
     */
    override fun handlerRateLimitError(isFullScreenError: Boolean, errorCode: String) {
        sendEvent(
            NearMeErrorEvent.RateLimitErrorEvent(isFullScreen = isFullScreenError)
        )
    }
}
