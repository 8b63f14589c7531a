package my.com.dorrevia.common.internal.rpccore

/**
 * onFailure 是网络发生错误、或者请求始发起 url 不对
 * 导致 HTTP 状态码错误或者后台吐了一段 HTML 等等
 * <p>
 * onSpecialStatus 是需要 ui 特殊处理的
 */
@Suppress("EmptyMethod", "UNUSED_PARAMETER")
interface RpcCallback<in R> {
    fun onStart() {}

    fun onSuccess(result: R) {}

    fun onFailure(cause: RpcApiException) {}

    fun onFinish() {}

    /**
     * Receives errors that need special UI handling instead of onFailure.
     */
    fun onSpecialStatus(cause: RpcApiException) {}
}
