/*
 * Adapts a reflected task method into the (RpcTask, RpcRequest) function used as an RpcPackage
 * invoker.
 */
package my.com.dorrevia.user.model

import java.lang.reflect.Method
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.user.rpc.CountryListResult

class CountryListRequestInvoker(
    private val method: Method?
) : (RpcTask,RpcRequest) -> CountryListResult {
    override fun invoke(t: RpcTask, u: RpcRequest): CountryListResult {
        // Calls the method on the task and casts its result; a null method fails here, at call
        // time.
        return method!!.invoke(t, u) as CountryListResult
    }
}
