/*
 * Runs the given processor on the request before passing it on, so whatever it does to the request
 * happens before any later interceptor sees it; the downstream result is returned unchanged.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.interceptor

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.processor.ProcessorProtocol
import my.com.dorrevia.common.util.LogUtils

class SensitiveInterceptor<T : OpMpRequest, R : OpMpResult> constructor(private val processor: ProcessorProtocol<T>) :
        OpMpInterceptor<T, R> {

    override fun intercept(chain: OpMpInterceptor.Chain<T, R>): R {
        LogUtils.i("SensitiveInterceptor intercept " + Thread.currentThread().name)
        val wrapper = chain.wrapper
        processor.process(chain.wrapper.request)
        return chain.proceed(wrapper)
    }

}
