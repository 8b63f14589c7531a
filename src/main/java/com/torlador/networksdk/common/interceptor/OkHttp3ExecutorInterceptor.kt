/*
 * Performs the HTTP call. It checks connectivity, runs OkHttp3Executor over the shared
 * NetworkChainInfo with a newly built DefaultOkHttp3NetworkImpl, and then continues the chain.
 */
package com.torlador.networksdk.common.interceptor

import com.torlador.networksdk.common.model.NetworkChain
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.model.OkHttp3Executor
import com.torlador.networksdk.common.okhttp.DefaultOkHttp3NetworkImpl
import com.torlador.networksdk.common.utils.verifyConnectedToNetworkElseThrow

/**
 * The net requestDetail/responseDetail Http执行器
 */
class OkHttp3ExecutorInterceptor : NetworkInterceptor {

    override fun intercept(chain: NetworkChain): NetworkResponse {
        // Runs first, so if this check throws, the executor is never invoked.
        verifyConnectedToNetworkElseThrow()

        // The timeout is 60 * 1000 = 60000 ms, or 60 seconds. A new implementor is created for
        // every request.
        OkHttp3Executor.execute(
            networkChainInfo = chain.networkChainInfo,
            timeout = 60 * 1000L,
            okHttp3Implementor = DefaultOkHttp3NetworkImpl()
        )
        return chain.next()
    }

}
