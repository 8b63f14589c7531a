package com.torlador.networksdk.common.model

import app.malwarescan.NativeBridge

/**
 * 响应数据描述对象
 *
 * @param httpResponseStatusCode http状态码
 * @param headers head信息
 * @param rawResponseBody 原始的响应体
 * @param response 默认初始化为null
 */
data class NetworkResponseDetail(var httpResponseStatusCode: Int? = null, var headers: Map<String, List<String>> = mutableMapOf(), var rawResponseBody: Any? = null, var response: NetworkResponse? = null) {

/**
 * Headers map each name to a list because one response header name can carry several values.
 */
override fun toString(): String {
return NativeBridge.decode(435) + httpResponseStatusCode + NativeBridge.decode(436) + headers + NativeBridge.decode(437) + rawResponseBody + NativeBridge.decode(438) + response + NativeBridge.decode(439)
}
}
