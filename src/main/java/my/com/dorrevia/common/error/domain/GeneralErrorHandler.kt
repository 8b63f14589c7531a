/*
 * Declares the callbacks for generic, weak-network and rate-limit errors; each has an empty
 * default body, so an implementer overrides only the cases it handles.
 */
package my.com.dorrevia.common.error.domain

import my.com.dorrevia.common.model.CallRequestInfo

interface IGeneralErrorHandler {
    fun handlerGenericError(
        isFullScreenError: Boolean,
        errorCode: String,
        genericNegativeButtonAction: (() -> Unit)? = null
    ) {
    }

    fun handlerNetworkWeakError(
        needFullScreenLoading: Boolean = true,
        errorCode: String,
        callRequestInfo: CallRequestInfo,
        retryRequest: suspend () -> Unit
    ) {
    }

    fun handlerRateLimitError(isFullScreenError: Boolean = true, errorCode: String) {
    }
}
