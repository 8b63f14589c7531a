/*
 * One step of the chain; calling next() on the chain passed to intercept runs the following
 * interceptor.
 */
package com.torlador.networksdk.common.model

interface NetworkInterceptor {
    fun intercept(chain: NetworkChain): NetworkResponse
}
