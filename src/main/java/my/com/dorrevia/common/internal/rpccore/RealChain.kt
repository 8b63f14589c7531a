/*
 * Each proceed builds the next chain at index + 1 with the given wrapper and hands it to the
 * interceptor at the current index. Proceeding past the last one throws IndexOutOfBoundsException.
 */
package my.com.dorrevia.common.internal.rpccore

class RealChain<T : RpcRequest, R : RpcResult, E : RpcTask>(
    private val interceptors: List<RpcInterceptor<T, R, E>>,
    private val index: Int,
    override val factory: RpcFactory,
    override val result: Class<R>,
    override val task: Class<E>,
    override val invoker: E.(T) -> R?,
    override val wrapper: RpcWrapper<T, R, E>
) : RpcInterceptor.Chain<T, R, E> {
    override fun proceed(wrapper: RpcWrapper<T, R, E>): R {
        val next = RealChain(interceptors, index + 1, factory, result, task, invoker, wrapper)
        val interceptor = interceptors[index]
        return interceptor.intercept(next)
    }
}
