/*
 * Holds the client, a thread pool and an ordered interceptor list shared by every call it creates;
 * newCall binds a wrapper and result class to this client in an OpMpRealCall.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.OpMpInterceptor

class OpMpClient(
    val client: IClient,
    val executor: ExecutorService = Executors.newCachedThreadPool()
) {


    internal val interceptors: MutableList<OpMpInterceptor<*, *>> = mutableListOf()


    /**
     * Returns this so additions can be chained; interceptors keep the order they were added in.
     */
    fun <T : OpMpRequest, R : OpMpResult> addInterceptor(interceptor: OpMpInterceptor<T, R>): OpMpClient {
        interceptors.add(interceptor)
        return this
    }

    fun <T : OpMpRequest, R : OpMpResult> newCall(
        wrapper: OpMpWrapper<T, R>,
        result: Class<R>
    ): OpMpCall<T, R> {
        return OpMpRealCall(wrapper, result, this)
    }

}
