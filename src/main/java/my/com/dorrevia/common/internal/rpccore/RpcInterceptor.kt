package my.com.dorrevia.common.internal.rpccore

import java.security.NoSuchAlgorithmException

interface RpcInterceptor<T : RpcRequest, R : RpcResult, E : RpcTask> {

    @Throws(
        IllegalAccessException::class,
        InterruptedException::class,
        NoSuchAlgorithmException::class
    )
    fun intercept(chain: Chain<T, R, E>): R

    /**
     * Passed to each interceptor; proceed hands the possibly replaced wrapper to the next
     * interceptor in the list.
     */
    interface Chain<T : RpcRequest, R : RpcResult, E : RpcTask> {

        fun getWrapper(): RpcWrapper<T, R, E>

        fun getFactory(): RpcFactory

        fun getResult(): Class<R>
        fun getTask(): Class<E>
        fun getInvoker(): E.(T) -> R
        @Throws(
            IllegalAccessException::class,
            InterruptedException::class,
            NoSuchAlgorithmException::class
        )
        /**
         * Each interceptor must call this once to continue the chain, or return its own result to
         * short-circuit it.
         */
        fun proceed(wrapper: RpcWrapper<T, R, E>): R
    }
}
