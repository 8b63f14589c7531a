/*
 * Declares hooks through which a screen reacts to generic, weak-network and rate-limit failures.
 * Each default method passes the handler itself and its own arguments to a matching internal
 * top-level function. An implementer can therefore override only the cases it needs and inherit
 * the rest.
 */
package my.com.dorrevia.plugin_base.mvi.model

interface IGeneralErrorHandler {
    fun handlerGenericError(
        isFullScreenError: Boolean,
        errorCode: String,
        genericNegativeButtonAction: (() -> Unit)? = null
    ) {
        handleGenericErrorSuper(
            this,
            isFullScreenError,
            errorCode,
            genericNegativeButtonAction
        )
    }

    /**
     * retryRequest is a suspend lambda, so it can only be invoked from a coroutine;
     * callRequestInfo defaults to a fresh CallRequestInfo with all its defaults.
     */
    fun handlerNetworkWeakError(
        needFullScreenLoading: Boolean,
        errorCode: String,
        callRequestInfo: CallRequestInfo = CallRequestInfo(),
        retryRequest: suspend () -> Unit
    ) {
        handleNetworkWeakErrorSuper(
            this,
            needFullScreenLoading,
            errorCode,
            callRequestInfo,
            retryRequest
        )
    }

    /**
     * isFullScreenError has a default but comes before errorCode, so a caller that wants the
     * default must pass errorCode by name.
     */
    fun handlerRateLimitError(
        isFullScreenError: Boolean = false,
        errorCode: String
    ) {
        handleRateLimitErrorSuper(
            this,
            isFullScreenError,
            errorCode
        )
    }
}

// The shared bodies behind the interface's defaults; like the handler's other version, a handler
// that does not override a case does nothing for it.
internal fun handleGenericErrorSuper(
    handler: IGeneralErrorHandler,
    isFullScreenError: Boolean,
    errorCode: String,
    genericNegativeButtonAction: (() -> Unit)?
) {
}

internal fun handleNetworkWeakErrorSuper(
    handler: IGeneralErrorHandler,
    needFullScreenLoading: Boolean,
    errorCode: String,
    callRequestInfo: CallRequestInfo,
    retryRequest: suspend () -> Unit
) {
}

internal fun handleRateLimitErrorSuper(
    handler: IGeneralErrorHandler,
    isFullScreenError: Boolean,
    errorCode: String
) {
}
