/*
 * Error for a failed request, carrying a status string that also serves as the error code, an
 * optional result and an optional fallback message.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import com.alipay.imobile.network.quake.exception.HttpServerException

import my.com.dorrevia.common.internal.IErrorCodeException
import my.com.dorrevia.common.multilingual.rpc.RpcMultiLangCacheProvider

open class OpMpException : RuntimeException, IErrorCodeException {

    val status: String

    val result: OpMpResult?

    private val defaultMessage: String?

    final override val errorCode: String

    constructor(
        status: String,
        message: String,
        cause: Throwable? = null,
        result: OpMpResult? = null,
        defaultMessage: String? = null
    ) : super(
        message, cause
    ) {
        this.status = status
        this.result = result
        this.defaultMessage = defaultMessage
        this.errorCode = status
    }

    /**
     * Uses the multilingual request-not-successful text when no default message was supplied.
     */
    val defaultMsg: String
        get() = defaultMessage ?: RpcMultiLangCacheProvider.getRequestNotSuccess()

    val httpStatusCode: Int?
        get() {
            // Gives the HTTP status only when the cause is an HttpServerException, otherwise null.
            if (cause is HttpServerException) {
                return (cause as HttpServerException).httpStatusCode
            }
            return null
        }
}
