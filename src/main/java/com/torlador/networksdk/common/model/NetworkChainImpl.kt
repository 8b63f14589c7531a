package com.torlador.networksdk.common.model

import app.malwarescan.NativeBridge
import com.torlador.networksdk.common.utils.networkSdkLog

class NetworkChainImpl(
    private val interceptors : List<NetworkInterceptor>,
    private val index : Int,
    override val networkChainInfo: NetworkChainInfo
) : NetworkChain {

    /**
     * An empty interceptor list gives -1 here, so index 0 is never treated as last.
     */
    private fun isLastInterceptor() = index == interceptors.size -1

    /**
     * Proceeds interceptor chain and if interceptor has reached the end it will then return the current network response, else it will
     * continue running the next chain
     *
     * @return the current [NetworkResponse], or a new empty [NetworkResponse] if the chain has ended without one
     */
    override fun next(): NetworkResponse {
        // The last interceptor ends the chain with whatever response is stored in the shared info.
        return if (isLastInterceptor()) {
            networkSdkLog(NativeBridge.getString(97))
            networkChainInfo.responseDetail.response ?: NetworkResponse()
        } else {
            // Every step shares the same NetworkChainInfo, so a response set by one interceptor is
            // visible to the rest.
            val nextNetworkChain = NetworkChainImpl(interceptors, index+1, networkChainInfo)
            val nextInterceptor = interceptors[index+1]
            networkSdkLog(NativeBridge.getString(98) + nextInterceptor::class.java.name)
            return nextInterceptor.intercept(nextNetworkChain)
        }
    }

    override fun startFirstChain(): NetworkResponse {
        val firstNetworkChain = NetworkChainImpl(interceptors, 0, networkChainInfo)
        // Throws IndexOutOfBounds when the interceptor list is empty.
        return interceptors[0].intercept(firstNetworkChain)
    }
}
