package com.alipay.plus.android.asap.base.common.network

/** The HTTP methods an [HttpRequest] is sent with; [value] is the method's name on the wire. */
enum class HttpMethod(val value: String) {
    GET("GET"),
    POST("POST")
}
