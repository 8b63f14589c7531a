package com.alipay.plus.android.asap.base.common.network

/**
 * Holds the result of one request; every field keeps its default until it is assigned.
 */
class HttpResponse {
    /**
     * 请求响应码
     */
    var code: Int = 0

    /**
     * 响应描述
     */
    var reasonPhrase: String? = null

    /**
     * response header
     */
    var headers: Map<String, List<String>>? = null

    /**
     * 服务端下发的响应值
     */
    var body: String? = null

    /**
     * response content length
     */
    var contentLength: Long = 0

    /**
     * 响应码为 200 时视为成功
     */
    val isSuccessful: Boolean
        get() = code == 200
}
