/*
 * Performs the call itself: when offline it throws code -7000 with the weak-connection message.
 * Otherwise it invokes what the factory builds from the task with the request and casts the reply
 * to R. It never calls proceed, so no later interceptor runs.
 */
package my.com.dorrevia.common.internal.rpccore

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.isNetConnected

@StabilityInferred(parameters = 8)
class ExecuteInterceptor<T : RpcRequest, R : RpcResult, E : RpcTask> :
    RpcInterceptor<T, R, E> {

    override fun intercept(chain: RpcInterceptor.Chain<T, R, E>): R {
        if (!isNetConnected(ClientHelper.getClient().context)) {
            val msg = CommonMultiLangProvider().connectionWeakMsg
            throw RpcApiException("-7000", msg, defaultMessage = msg)
        }
        return chain.invoker.invoke(
            chain.factory.create(chain.task),
            chain.wrapper.request
        ) as R
    }
}
