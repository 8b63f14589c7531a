/*
 * Error raised within the RPC chain. It carries a status string, which it also exposes as
 * errorCode, an optional title, and an optional fallback message.
 */
package my.com.dorrevia.common.internal.rpccore

import com.alipay.imobile.network.quake.exception.HttpServerException
import my.com.dorrevia.common.internal.IErrorCodeException
import my.com.dorrevia.common.multilingual.rpc.RpcMultiLangCacheProvider

@Suppress("CanBeParameter")
open class RpcApiException(
    val status: String,
    message: String,
    cause: Throwable? = null,
    val title: String? = null,
    private val defaultMessage: String? = null
) : RuntimeException(message, cause), IErrorCodeException {
    override val errorCode: String = status
        get() {
            return field
        }

    /**
     * Present only when the cause is an HttpServerException; otherwise null.
     */
    val httpStatusCode: Int?
        get() = (cause as? HttpServerException)?.httpStatusCode

    fun getDefaultMsg(): String {
        // Without an explicit default, uses the cached localized not-successful text.
        return defaultMessage ?: RpcMultiLangCacheProvider.getRequestNotSuccess()
    }
}
