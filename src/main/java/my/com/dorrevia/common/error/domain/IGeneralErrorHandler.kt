/*
 * Contract for reporting request failures in three categories, each tagged with an error code.
 */
package my.com.dorrevia.common.error.domain

import my.com.dorrevia.common.model.CallRequestInfo

interface IGeneralErrorHandler {
    fun handlerGenericError(
        isFullScreenError: Boolean,
        errorCode: String,
        genericNegativeButtonAction: (() -> Unit)? = null
    )

    /**
     * retryRequest is suspend, so it can only run inside a coroutine.
     */
    fun handlerNetworkWeakError(
        needFullScreenLoading: Boolean,
        errorCode: String,
        callRequestInfo: CallRequestInfo,
        retryRequest: suspend () -> Unit
    )

    fun handlerRateLimitError(isFullScreenError: Boolean, errorCode: String)
}
