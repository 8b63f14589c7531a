/*
 * Merges caller-supplied headers into the request and then passes the chain on. The argument
 * indexed under the CustomHeader simple name in argAnnotationsIndexMap is taken as a Map<String,
 * String> and put into requestDetail.headers. Without such an argument an empty map is used, so
 * the headers stay unchanged.
 */
package com.torlador.networksdk.common.interceptor

import app.malwarescan.NativeBridge
import com.torlador.networksdk.common.annotation.CustomHeader
import com.torlador.networksdk.common.model.NetworkChain
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkRequestDetail
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.utils.networkSdkLog

/**
 * The net requestDetail/responseDetail 自定义HEADER拦截器
 */
class CustomHeaderInterceptor : NetworkInterceptor {

    override fun intercept(chain: NetworkChain): NetworkResponse {
        addCustomHeader(chain.networkChainInfo.requestDetail)
        return chain.next()
    }

    // 自定义请求header
    private fun addCustomHeader(requestDetail: NetworkRequestDetail) {
        val customHeaders: Map<String, String> = getCustomHeaders(requestDetail)
        // headers must be non-null here. putAll replaces any existing entry with the same key, so
        // custom values override headers already present.
        requestDetail.headers!!.putAll(customHeaders)
    }

    // 获取自定义
    private fun getCustomHeaders(requestDetail: NetworkRequestDetail): Map<String, String> {
        var networkCustomHeaders: Map<String, String>? = null
        if (requestDetail.args != null) {
            val customHeadersAnnotationIndexObj: Any? = requestDetail.argAnnotationsIndexMap!![CustomHeader::class.java.simpleName]
            val customHeadersAnnotationIndex: Int? = customHeadersAnnotationIndexObj as Int?
            if (customHeadersAnnotationIndex != null) {
                val customHeaders: Any = requestDetail.args!![customHeadersAnnotationIndex]
                networkSdkLog(NativeBridge.getString(65) + customHeaders.javaClass.simpleName)
                // The generic part of this cast is unchecked, so a map with non-String entries
                // passes here and fails only later. A non-Map argument throws ClassCastException.
                networkCustomHeaders = customHeaders as Map<String, String>
            }
        }
        if (networkCustomHeaders == null) {
            networkCustomHeaders = emptyMap()
        }
        return networkCustomHeaders
    }

}
