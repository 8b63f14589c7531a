/*
 * Runs the shared processor over the outgoing request, letting it fill common fields, before
 * passing the request on down the chain.
 */
package my.com.dorrevia.common.internal.rpccore

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
internal class CommonInterceptor<T : RpcRequest, R : RpcResult, E : RpcTask>(
    private val processor: CommonProcessor<T>
) : RpcInterceptor<T, R, E> {

    override fun intercept(chain: RpcInterceptor.Chain<T, R, E>): R {
        processor.process(chain.wrapper.request)

        return chain.proceed(chain.wrapper)
    }
}
