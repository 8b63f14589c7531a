/*
 * Passes the chain straight on without touching the request or response, and returns whatever the
 * next interceptor produces. It can fill an interceptor slot that needs no behaviour.
 */
package com.torlador.networksdk.common.interceptor

import com.torlador.networksdk.common.model.NetworkChain
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkResponse

/**
 * The net requestDetail/responseDetail 空拦截器-占位作用
 */
class EmptyInterceptor : NetworkInterceptor {

    override fun intercept(chain: NetworkChain): NetworkResponse {
        return chain.next()
    }
}
