package my.com.dorrevia.common.internal.network_handler

import com.torlador.networksdk.common.model.exception.NetworkException
import my.com.dorrevia.common.error.domain.IGeneralErrorHandler
import my.com.dorrevia.common.model.CallRequestInfo
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.model.getStatusCode
import my.com.dorrevia.common.model.isCancel
import my.com.dorrevia.common.model.isRateLimit
import my.com.dorrevia.common.model.isWeakNetwork

/**
 * This function will be called within API module
 * List of possible handling:
 * 1. Weak network error // to handle the try again error
 * 2. Rate limit error
 * 3. Normal error Handling
 * 4. Success handling with network exception handling
 *
 * @param callRequestInfo
 * @param requestTask - call API request within you APIManager
 * @param successHandling - handle the Success data
 * @param customErrorHandler - OPTIONAL (if you need custom error handling)
 * @param cancelErrorHandler - OPTIONAL (if you need cancel error handling)
 * @param genericNegativeButtonAction - OPTIONAL (if you need some action for Generic Error screens)
 * @param fullScreenLoadingHandler - OPTIONAL (if you need loading handling)
 * @param generalErrorHandler - OPTIONAL (IGeneralErrorHandler for implementation of common error screens)
 *
 * EXAMPLE:
 * call the API request within APIManager and simply add this function and implement the successHandling
 * ex:
 * launch {
 *               callApiSixRequest(
 *                   callRequestInfo = CallRequestInfo(
 *                       allowGenericError = Generic Error,
 *                       isHandleCancelError = Cancel Error
 *                    ),
 *                    requestTask = { doExecute(tinNumber = tin) },
 *                    successHandling = { data ->
 *                         // handle Success
 *                    },
 *                    genericNegativeButtonAction = {},
 *                    fullScreenLoadingHandler = fullScreenLoadingHandler
 *               )
 *          }
 */
suspend fun <RESULT> callApiSixRequest(
    callRequestInfo: CallRequestInfo = CallRequestInfo(),
    requestTask: suspend () -> CommonNetworkResultState<RESULT>,
    successHandling: suspend (RESULT) -> Unit,
    customErrorHandler: (suspend (NetworkException) -> Boolean)? = null,
    cancelErrorHandler: (suspend (NetworkException) -> Boolean)? = null,
    genericNegativeButtonAction: (() -> Unit)? = null,
    fullScreenLoadingHandler: (Boolean) -> Unit = {},
    generalErrorHandler: IGeneralErrorHandler = emptyErrorHandler()
) {
    // Adapts the NetworkException-typed handlers to the Throwable-typed ones that callRequest
    // expects.
    return callRequest(
        callRequestInfo = callRequestInfo,
        successHandling = successHandling,
        customErrorHandler = { throwable ->
            if (throwable is NetworkException) {
                // Only a NetworkException reaches the caller's handler. Any other throwable, or a
                // missing handler, yields false and falls through to generic handling.
                return@callRequest customErrorHandler?.let {
                    it(throwable)
                } ?: false
            }
            return@callRequest false
        },
        cancelErrorHandler = { throwable ->
            if (throwable is NetworkException) {
                // Same narrowing as the custom handler. A non-NetworkException cancellation makes
                // this return false, so it continues on to custom and generic handling.
                return@callRequest cancelErrorHandler?.let {
                    it(throwable)
                } ?: false
            }
            return@callRequest false
        },
        genericNegativeButtonAction = genericNegativeButtonAction,
        fullScreenLoadingHandler = fullScreenLoadingHandler,
        generalErrorHandler = generalErrorHandler,
        requestTask = requestTask
    )
}

/**
 * Each retry calls this function again from the top, so the request, loading and error routing all
 * repeat. Retries have no built-in limit; each failure can offer another one.
 */
private suspend fun <RESULT> callRequest(
    callRequestInfo: CallRequestInfo = CallRequestInfo(),
    successHandling: suspend (RESULT) -> Unit,
    customErrorHandler: (suspend (Throwable) -> Boolean)? = null,
    cancelErrorHandler: (suspend (Throwable) -> Boolean)? = null,
    genericNegativeButtonAction: (() -> Unit)? = null,
    fullScreenLoadingHandler: (Boolean) -> Unit = {},
    generalErrorHandler: IGeneralErrorHandler = emptyErrorHandler(),
    requestTask: suspend () -> CommonNetworkResultState<RESULT>
) {
    // open a loading
    fullScreenLoadingHandler(true)
    // call the request
    when (val state = requestTask()) {
        // if is a Failure
        is CommonNetworkResultState.Failure -> {
            // close the loading
            fullScreenLoadingHandler(false)
            // handle the error
            handleError(
                callRequestInfo,
                state,
                generalErrorHandler,
                customErrorHandler,
                cancelErrorHandler,
                genericNegativeButtonAction,
                retryRequest = {
                    callRequest<RESULT>(
                        callRequestInfo = callRequestInfo,
                        successHandling = successHandling,
                        customErrorHandler = customErrorHandler,
                        cancelErrorHandler = cancelErrorHandler,
                        genericNegativeButtonAction = genericNegativeButtonAction,
                        fullScreenLoadingHandler = fullScreenLoadingHandler,
                        generalErrorHandler = generalErrorHandler,
                        requestTask = requestTask
                    )
                }
            )
        }
        // if you have a success
        is CommonNetworkResultState.Success -> {
            // close a loading
            fullScreenLoadingHandler(false)
            // call the success handling
            successHandling(state.data)
        }
    }
}

/**
 * An error handler that only uses the default implementations of [IGeneralErrorHandler].
 */
fun emptyErrorHandler(): IGeneralErrorHandler {
    // This overrides nothing, so every call goes to the interface's default implementations.
    return object : IGeneralErrorHandler {}
}

/**
 * Runs the request and wraps its result, or the exception it throws, in a [CommonNetworkResultState].
 */
suspend inline fun <STATE> generateRequest(
    request: suspend () -> STATE,
): CommonNetworkResultState<STATE> {
    // Only Exception subclasses are caught. Other throwables, such as Error, propagate to the
    // caller instead of becoming a Failure.
    return try {
        CommonNetworkResultState.Success(request())
    } catch (e: Exception) {
        CommonNetworkResultState.Failure(e)
    }
}

/**
 * It handles a failure response from the network.
 */
suspend fun handleApiSixGeneralError(
    callRequestInfo: CallRequestInfo,
    response: CommonNetworkResultState.Failure,
    retryRequest: () -> Unit,
    customErrorHandler: (suspend (NetworkException) -> Boolean)? = null,
    generalErrorHandler: IGeneralErrorHandler = emptyErrorHandler(),
    genericNegativeButtonAction: (() -> Unit)? = null
) {
    handleError(
        callRequestInfo,
        response,
        generalErrorHandler,
        { throwable ->
            if (throwable is NetworkException) {
                // This returns from the lambda passed to handleError, not from this function.
                return@handleError customErrorHandler?.let {
                    it(throwable)
                } ?: false
            }
            return@handleError false
        },
        genericNegativeButtonAction = genericNegativeButtonAction,
        retryRequest = {
            retryRequest()
        }
    )
}

/**
 * It handles a failure response from the network.
 */
suspend fun handleError(
    callRequestInfo: CallRequestInfo,
    response: CommonNetworkResultState.Failure,
    generalErrorHandler: IGeneralErrorHandler,
    customErrorHandler: (suspend (Throwable) -> Boolean)? = null,
    cancelErrorHandler: (suspend (Throwable) -> Boolean)? = null,
    genericNegativeButtonAction: (() -> Unit)? = null,
    retryRequest: suspend () -> Unit
) {
    // check general Error for rate limit and weak network
    if (callRequestInfo.needCheckGeneralError) {
        // Rate limit and weak network take priority over the cancel, custom and generic handling
        // below. When either matches, nothing after this runs.
        val isGeneralErrorHandle = handledGeneralError(
            callRequestInfo = callRequestInfo,
            response = response,
            generalErrorHandler = generalErrorHandler,
            retryRequest = retryRequest
        )
        // return if Error handled
        if (isGeneralErrorHandle) {
            return
        }
    }
    // handle the Cancel Error
    if (callRequestInfo.isHandleCancelError) {
        if (response.isCancel()) {
            // A cancellation with no cancelErrorHandler ends here silently, with no custom or
            // generic handling. If the handler returns false, handling falls through to the custom
            // handler and the generic error.
            cancelErrorHandler ?.let { customErrorHandler ->
                // return if you have other error handling rather than Generic
                if (customErrorHandler(response.throwable)) {
                    return
                }
            } ?: return
        }
    }
    // handle the Custom Error if implemented
    customErrorHandler?.let { customErrorHandler ->
        // return if you have other error handling rather than Generic
        if (customErrorHandler(response.throwable)) {
            // A true result means the caller consumed the error, so the generic error screen is
            // skipped.
            return
        }
    }
    // handle the Generic Error
    if (callRequestInfo.allowGenericError) {
        // Reached only when no earlier handler consumed the failure. If allowGenericError is
        // false, the failure is dropped with no UI.
        generalErrorHandler.handlerGenericError(
            callRequestInfo.isFullScreenError,
            errorCode = response.getStatusCode(),
            genericNegativeButtonAction = genericNegativeButtonAction
        )
    }
}

/**
 * Add your error handling based for your network handling
 */
fun handledGeneralError(
    callRequestInfo: CallRequestInfo,
    response: CommonNetworkResultState.Failure,
    generalErrorHandler: IGeneralErrorHandler = emptyErrorHandler(),
    retryRequest: suspend () -> Unit
): Boolean {
    // Rate limit error
    if (response.isRateLimit()) {
        generalErrorHandler.handlerRateLimitError(
            callRequestInfo.isFullScreenError,
            errorCode = response.getStatusCode()
        )
        return true
    }
    // Weak network error
    if (response.isWeakNetwork()) {
        // The retry is handed to the error handler rather than run here. It happens only if that
        // handler invokes the trailing lambda.
        generalErrorHandler.handlerNetworkWeakError(
            needFullScreenLoading = callRequestInfo.isFullScreenError,
            errorCode = response.getStatusCode(),
            callRequestInfo = callRequestInfo
        ) {
            retryRequest()
        }
        // This reports true as soon as the retry callback is registered, before any retry has run.
        return true
    }
    return false
}
