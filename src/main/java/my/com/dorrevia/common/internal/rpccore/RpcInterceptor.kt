/*
 * Defines one step of a call's interceptor chain: intercept gets a Chain exposing the call's
 * wrapper, factory, classes and invoker, and either returns a result itself or calls proceed,
 * possibly with another wrapper, to reach the next step.
 */
package my.com.dorrevia.common.internal.rpccore

import java.security.NoSuchAlgorithmException

interface RpcInterceptor<T : RpcRequest, R : RpcResult, E : RpcTask> {

    @Throws(
        IllegalAccessException::class,
        InterruptedException::class,
        NoSuchAlgorithmException::class
    )
    fun intercept(chain: Chain<T, R, E>): R

    interface Chain<T : RpcRequest, R : RpcResult, E : RpcTask> {

        val wrapper: RpcWrapper<T, R, E>

        val factory: RpcFactory

        val result: Class<R>
        val task: Class<E>
        val invoker: E.(T) -> R?
        @Throws(
            IllegalAccessException::class,
            InterruptedException::class,
            NoSuchAlgorithmException::class
        )
        fun proceed(wrapper: RpcWrapper<T, R, E>): R
    }
}
