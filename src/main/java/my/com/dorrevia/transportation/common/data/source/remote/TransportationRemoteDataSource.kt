/*
 * Builds executors for remote calls: MpRequest packages go through OpMpExpress and RpcRequest
 * packages go through RpcExpress. Each helper pairs the request with its result and task classes,
 * attaches an optional verify processor and the mock given at construction, then packs the
 * package. Subclasses use these protected helpers to implement TransportationDataSource calls.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mock.addMock
import my.com.dorrevia.common.internal.mpaascore.MpRequest
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExpress
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.processor.VerifyProcessor
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.findMethod
import my.com.dorrevia.transportation.common.data.source.TransportationDataSource

@StabilityInferred(parameters = 0)
open class TransportationRemoteDataSource(protected val mock: Mock? = null) : TransportationDataSource {
    protected fun <T : MpRequest, R : MpResult, E : RpcTask> provideOpMpExecutor(
        request: T,
        resultClass: Class<R>,
        taskClass: Class<E>,
        verifyProcessor: VerifyProcessor<MpRequestInfo, R>? = null
    ): OpMpExecutor<MpRequestInfo, R> {

        // The package is packed and returned without being run, so the caller decides when to
        // execute it.
        val omp = OpMpPackage<MpRequestInfo, R>(request, resultClass, taskClass).also {
            verifyProcessor?.let { processor: VerifyProcessor<MpRequestInfo, R> -> it.verifyProcessor = processor }
            mock.addMock(it)
        }
        return OpMpExpress.pack(omp)
    }

    /**
     * This is a cold flow: the package is built, packed and executed only when the flow is
     * collected, and it emits the result of that one execution.
     */
    protected fun <T : MpRequest, R : MpResult, E : RpcTask> provideOpMpExecutorFlow(
        request: T, resultClass: Class<R>, taskClass: Class<E>, verifyProcessor: VerifyProcessor<MpRequestInfo, R>? = null
    ): Flow<R> = flow {
        val omp = OpMpPackage<MpRequestInfo, R>(request, resultClass, taskClass).also {
            verifyProcessor?.let { processor -> it.verifyProcessor = processor }
        }
        // Unlike provideOpMpExecutor, this attaches the mock through the package-side addMock, and
        // the value it returns is what gets packed.
        val result = OpMpExpress.pack(omp.addMock(mock)).execute()
        emit(result)
    }

    /**
     * The request is created reflectively with newInstance, so T needs an accessible no-argument
     * constructor; otherwise the declared exceptions are thrown.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    protected inline fun <reified T : RpcRequest, reified R : RpcResult, reified E : RpcTask> provideRpcExecutor(
        verify: my.com.dorrevia.common.internal.rpccore.VerifyProcessor<T, R>? = null, provideRequest: T.() -> Unit
    ): RpcExecutor<T, R, E> =
        RpcExpress.pack(RpcPackage(T::class.java.newInstance(), R::class.java, E::class.java).also {
            // The caller's builder fills the fresh request before the verify processor and the
            // mock are attached.
            provideRequest(it.request)
            verify?.let { verifyRequest -> it.verifyProcessor = verifyRequest }
            it.addMock(mock)
            // An invoker already set on the package is kept, and only otherwise is one built by
            // reflection on the task interface.
            if (!it.invokerInitialized) {
                // Calls the task method whose parameter and return types match the request and result
                val method = findMethod(E::class.java, R::class.java, T::class.java)
                // E must declare a method that takes T and returns R; otherwise the !! makes the
                // invoker throw when it runs.
                it.invoker = { service, request -> method!!.invoke(service, request) as R }
            }
        })
}
