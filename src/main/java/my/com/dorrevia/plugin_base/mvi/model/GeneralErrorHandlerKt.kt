/*
 * Declares optional hooks for generic, weak-network and rate-limit errors; every default body is
 * empty, so implementers override only what they handle.
 */
package my.com.dorrevia.plugin_base.mvi.model

//提供接口统一错误处理能力
//默认实现均为空
interface IGeneralErrorHandler {
    fun handlerGenericError(showError: Boolean, errorCode: String, function: (() -> Unit)? = null)
    {
    }

    /**
     * An override can pass callRequestInfo to retryRequest to resend the failed call.
     */
    fun handlerNetworkWeakError(
        showError: Boolean = true,
        errorCode: String,
        callRequestInfo: CallRequestInfo,
        retryRequest: (CallRequestInfo) -> Unit
    )
    {
    }

    fun handlerRateLimitError(showError: Boolean = true, errorCode: String)
    {
    }
}
