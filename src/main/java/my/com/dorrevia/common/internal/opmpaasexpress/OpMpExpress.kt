/*
 * Serves RPC proxy calls by turning a proxied request into an OpMpPackage, letting the request
 * adjust it and then executing it synchronously through a DefaultOpMpExecutor. init must run
 * first, because client and scheduler are lateinit and reading them earlier throws.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import java.lang.reflect.Method

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.MpRequest
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.proxy.invoker.IRpcProxyInvoker
import my.com.dorrevia.common.internal.rpccore.RpcTask

object OpMpExpress : IRpcProxyInvoker<MpRequest, OpMpResult> {

    private lateinit var client: OpMpClient
    private lateinit var scheduler: Scheduler

    fun init(client: OpMpClient, scheduler: Scheduler) {
        this.client = client
        this.scheduler = scheduler
    }

    fun <T : OpMpRequest, R : OpMpResult> pack(_package: OpMpPackage<T, R>): OpMpExecutor<T, R> {
        val call = client.newCall(_package.wrapper, _package.result)
        return DefaultOpMpExecutor(call, scheduler)
    }


    override fun dynamicInvoke(
        request: Any,
        method: Method,
        taskClass: Class<out RpcTask>,
        mock: Mock?
    ): OpMpResult {
        // The cast throws if the request is not an MpRequest, and the method's return type becomes
        // the result class.
        val mpRequest = request as MpRequest
        @Suppress("UNCHECKED_CAST")
        val returnType = method.returnType as Class<OpMpResult>

        val omp = OpMpPackage<MpRequestInfo, OpMpResult>(mpRequest, returnType, taskClass, method)
        omp.addMock(mock)

        val packageBuilder = mpRequest.packageBuilder
        if (packageBuilder != null) {
            // The optional builder can change the package before it becomes a call.
            packageBuilder(omp)
        }
        return pack(omp).execute()
    }
}
