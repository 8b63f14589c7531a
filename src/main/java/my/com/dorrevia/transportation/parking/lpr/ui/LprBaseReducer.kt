package my.com.dorrevia.transportation.parking.lpr.ui

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.model.isRateLimit
import my.com.dorrevia.common.model.isWeakNetwork
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprBottomSheetContentType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprErrorEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprErrorScreenState
import my.com.dorrevia.transportation.parking.lpr.data.model.LprErrorType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprOneTimeEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprScreenEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprStates

abstract class LprBaseReducer(
    private val viewModelScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    protected open val sendEvent: (UiEvent) -> Unit,
    protected open val updateEvent: (LprStates, LprScreenEvent) -> LprStates,
) {

    /**
     * Returns true when the failure was a rate limit or weak network error and a screen has
     * already been sent, so the caller must stop; false means nothing was shown.
     */
    internal fun <RESULT> handledGeneralError(
        needFullScreenLoading: Boolean = true,
        callRequestInfo: CallRequestInfo,
        response: CommonNetworkResultState.Failure,
        startRequest: suspend () -> CommonNetworkResultState<RESULT>,
        successHandling: suspend (RESULT) -> Unit,
        customErrorHandling: (suspend (OpMpException) -> Boolean)? = null,
        genericPositiveButtonAction: (() -> Unit)? = null,
    ): Boolean = when {
        // Rate limit is checked before weak network, so a response matching both shows the rate
        // limit screen.
        response.isRateLimit() -> {
            handleRateLimit(callRequestInfo.isFullScreenError)
            true
        }

        response.isWeakNetwork() -> {
            handleConnectionWeak(
                needFullScreenLoading = needFullScreenLoading,
                callRequestInfo = callRequestInfo,
                startRequest = startRequest,
                successHandling = successHandling,
                errorHandling = customErrorHandling,
                genericPositiveButtonAction = genericPositiveButtonAction,
            )
            true
        }

        else -> false
    }

    internal fun handleGenericError(
        isFullScreenError: Boolean,
        genericNegativeButtonAction: (() -> Unit)? = null,
    ) {
        sendEvent(
            LprOneTimeEvent.ShowErrorScreen(
                LprErrorScreenState(
                    isShow = true,
                    isFullScreen = isFullScreenError,
                    errorCode = LprErrorType.GENERIC,
                    negativeEvent = genericNegativeButtonAction,
                ),
            ),
        )
    }

    private fun <RESULT> handleConnectionWeak(
        needFullScreenLoading: Boolean = true,
        callRequestInfo: CallRequestInfo,
        startRequest: suspend () -> CommonNetworkResultState<RESULT>,
        successHandling: suspend (RESULT) -> Unit,
        errorHandling: (suspend (OpMpException) -> Boolean)? = null,
        genericPositiveButtonAction: (() -> Unit)? = null,
    ) {
        val isFullScreenError: Boolean = callRequestInfo.isFullScreenError
        sendEvent(
            LprOneTimeEvent.ShowErrorScreen(
                LprErrorScreenState(
                    isFullScreen = isFullScreenError,
                    errorCode = LprErrorType.NETWORK,
                    positiveEvent = {
                        callRequest(
                            needFullScreenLoading = needFullScreenLoading,
                            callRequestInfo = callRequestInfo,
                            startRequest = startRequest,
                            successHandling = successHandling,
                            customErrorHandler = errorHandling,
                            genericNegativeButtonAction = genericPositiveButtonAction,
                        )
                    },
                    negativeEvent = {
                        if (isFullScreenError) finishActivityEvent()
                    },
                ),
            ),
        )
    }

    private fun handleRateLimit(isFullScreenError: Boolean) {
        sendEvent(
            LprOneTimeEvent.ShowErrorScreen(
                LprErrorScreenState(
                    isShow = true,
                    isFullScreen = isFullScreenError,
                    errorCode = LprErrorType.RATE_LIMIT,
                    negativeEvent = {
                        if (isFullScreenError) finishActivityEvent()
                    },
                ),
            ),
        )
    }

    protected fun finishActivityEvent() {
        sendEvent(LprOneTimeEvent.FinishActivity())
    }

    protected fun closeBottomDialog() {
        sendEvent(LprOneTimeEvent.CloseBottomSheetDialog())
    }

    protected fun <RESULT> callRequest(
        needFullScreenLoading: Boolean = true,
        callRequestInfo: CallRequestInfo = CallRequestInfo(),
        startRequest: suspend () -> CommonNetworkResultState<RESULT>,
        successHandling: suspend (RESULT) -> Unit,
        customErrorHandler: (suspend (OpMpException) -> Boolean)? = null,
        genericNegativeButtonAction: (() -> Unit)? = null,
    ) {
        // Loading is shown before launching, and both result branches hide it before any handler
        // runs, so a handler that starts another request shows its own loading cleanly.
        if (needFullScreenLoading) showFullScreenLoading(true)
        viewModelScope.launch(dispatcher) {
            when (val response: CommonNetworkResultState<RESULT> = startRequest()) {
                is CommonNetworkResultState.Success -> {
                    if (needFullScreenLoading) showFullScreenLoading(false)
                    successHandling(response.data)
                }

                is CommonNetworkResultState.Failure -> {
                    // Failures whose throwable is not an OpMpException are dropped silently, with
                    // no error screen, after the loading indicator has already been hidden.
                    if (needFullScreenLoading) showFullScreenLoading(false)
                    val error: Throwable? = response.throwable
                    if (error !is OpMpException) return@launch
                    // Order of handling is rate limit and weak network first, then the caller's
                    // custom handler, then the generic screen. A custom handler never sees rate
                    // limit or weak network errors unless needCheckGeneralError is false.
                    if (callRequestInfo.needCheckGeneralError) {
                        val isHandled: Boolean = handledGeneralError(
                            needFullScreenLoading = needFullScreenLoading,
                            callRequestInfo = callRequestInfo,
                            response = response,
                            startRequest = startRequest,
                            successHandling = successHandling,
                            customErrorHandling = customErrorHandler,
                            genericPositiveButtonAction = genericNegativeButtonAction,
                        )
                        if (isHandled) return@launch
                    }
                    // A custom handler returning true claims the error and suppresses the generic
                    // screen; returning false lets it fall through.
                    if (customErrorHandler != null && customErrorHandler(error)) return@launch
                    if (callRequestInfo.allowGenericError) {
                        handleGenericError(
                            isFullScreenError = callRequestInfo.isFullScreenError,
                            genericNegativeButtonAction = genericNegativeButtonAction,
                        )
                    }
                }
            }
        }
    }

    /**
     * Error code "1003" is deliberately ignored and shows nothing; the rate limit code shows the
     * rate limit screen, and any other code, including null, shows the biz challenge error.
     */
    protected fun handleBizChallengeError(errorCode: String?) {
        when (errorCode) {
            LprErrorType.RATE_LIMIT.errorCodeStr ->
                sendEvent(
                    LprOneTimeEvent.ShowErrorScreen(
                        LprErrorScreenState(
                            isShow = true,
                            isFullScreen = false,
                            errorCode = LprErrorType.RATE_LIMIT,
                        ),
                    ),
                )

            "1003" -> Unit

            else -> sendEvent(
                LprOneTimeEvent.ShowErrorScreen(
                    LprErrorScreenState(
                        isShow = true,
                        isFullScreen = false,
                        errorCode = LprErrorType.BIZ_CHALLENGE_GENERAL_ERROR,
                    ),
                ),
            )
        }
    }

    /**
     * Runs the event after a fixed 2000 ms on the view model scope, so it is cancelled if that
     * scope ends first.
     */
    protected fun delayTimer(event: () -> Unit) {
        viewModelScope.launch(dispatcher) {
            delay(2000)
            event()
        }
    }

    protected fun showFullScreenLoading(isShow: Boolean) {
        sendEvent(LprOneTimeEvent.ShowLoading(isShow))
    }

    protected fun showBottomDialog(lprBottomSheetContentType: LprBottomSheetContentType) {
        sendEvent(LprOneTimeEvent.OpenBottomSheetDialog(bottomSheetContentType = lprBottomSheetContentType))
    }

    /**
     * Returns the same state instance when the predicate fails, so callers can compare by
     * reference to see whether an event was applied.
     */
    protected fun LprStates.updateEventIf(
        event: LprScreenEvent,
        predicate: (LprStates) -> Boolean,
    ): LprStates {
        if (predicate(this)) return updateEvent(this, event)
        return this
    }

    /**
     * Returns null rather than the unchanged state when there is no pending transaction, letting
     * callers chain with the elvis operator.
     */
    protected fun LprStates.showPendingTransactionErrorIfHasPendingTransaction(): LprStates? {
        if (landingScreenState.hasPendingTransaction) {
            return showPendingTransactionError()
        }
        return null
    }

    protected fun LprStates.showPendingTransactionError(): LprStates = updateEvent(
        this,
        LprErrorEvent.ShowPendingTransactionDialog(),
    )
}
