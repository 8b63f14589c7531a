/*
 * Lets an interceptor hand control onward or start the whole interceptor chain.
 */
package com.torlador.networksdk.common.model

interface NetworkChain {
    fun next(): NetworkResponse

    val networkChainInfo: NetworkChainInfo

    fun startFirstChain(): NetworkResponse
}
