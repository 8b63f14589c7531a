/*
 * Builds and runs RPC calls; init must supply the client and scheduler before any pack or
 * dynamicInvoke, because both fields are lateinit and pack reads them. A package arrives from the
 * reified builder, as a ready RpcPackage, or from a proxy through dynamicInvoke. Each path makes
 * sure an invoker exists. pack then tags the request with the task method's OperationType value
 * and passes the package's wrapper, result class, task class and invoker to client.newCall. The
 * returned call is wrapped in a DefaultRpcExecutor bound to the scheduler.
 */
package my.com.dorrevia.common.internal.rpcexpress

import com.alipay.mobile.framework.service.annotation.OperationType
import java.lang.reflect.Method
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.invoker.IRpcProxyInvoker
import my.com.dorrevia.common.internal.rpccore.RpcClient
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.findMethod
import my.com.dorrevia.common.util.findMethodByParameter

object RpcExpress :
    IRpcProxyInvoker<RpcRequest, RpcResult> {

    private lateinit var client: RpcClient
    private lateinit var scheduler: Scheduler

    fun init(client: RpcClient, scheduler: Scheduler) {
        this.client = client
        this.scheduler = scheduler
    }

    fun <T : RpcRequest, R : RpcResult, E : RpcTask> pack(_package: RpcPackage<T, R, E>): RpcExecutor<T, R, E> {
        // Only when no invoker was set, a default one picks the service method by the runtime
        // class of the request.
        if (!_package.invokerInitialized) {
            _package.invoker = { service, request ->
                val method = findMethodByParameter(service.javaClass, request.javaClass)!!
                method.invoke(service, request) as R
            }
        }
        // A failed lookup is only logged, so the call still goes ahead.
        try {
            val m = findMethod(_package.task, _package.result, _package.request.javaClass)
            // If no method or no annotation is found, the value is null and apiName is overwritten
            // with null.
            _package.request.apiName = m?.getAnnotation(OperationType::class.java)?.value
        } catch (ignored: Exception) {
            LogUtils.e(ignored, true)
        }
        // Reading wrapper builds it lazily here, so package settings changed after pack do not
        // reach this call.
        return DefaultRpcExecutor(
            client.newCall(_package.wrapper, _package.result, _package.task, _package.invoker),
            scheduler
        )
    }

    override fun dynamicInvoke(request: Any, method: Method, taskClass: Class<out RpcTask>, mock: Mock?): RpcResult {
        request as RpcRequest
        // The proxied method's return type becomes the result class.
        val rpcPackage = RpcPackage(request, method.returnType as Class<RpcResult>, taskClass as Class<RpcTask>)
            .addMock(mock)
        rpcPackage.invoker = { service, _request ->
            val result = method.invoke(service, _request)
            result as RpcResult
        }
        // packageBuilder runs after the invoker is set, so it can still replace the invoker or add
        // interceptors before pack.
        request.packageBuilder?.build(rpcPackage)
        // The executor is executed at once, and its result is returned to the proxy caller.
        return pack(rpcPackage).execute()
    }

    inline fun <reified T : RpcRequest, reified R : RpcResult, reified E : RpcTask> pack(build: RpcPackage<T, R, E>.() -> Unit): RpcExecutor<T, R, E> {
        // newInstance requires T to have an accessible no-argument constructor.
        val rpcPackage = RpcPackage(T::class.java.newInstance(), R::class.java, E::class.java)
        rpcPackage.build()
        if (!rpcPackage.invokerInitialized) {
            // resolve the task method from the reified types when no invoker was set
            val method = findMethod(E::class.java, R::class.java, T::class.java)
            rpcPackage.invoker = { service, request ->
                method!!.invoke(service, request) as R
            }
        }
        return pack(rpcPackage)
    }

}
