/*
 * Defines a chain of interceptors: each receives the chain, may act before or after calling
 * proceed with the wrapper, and returns that result or its own.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.interceptor

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpWrapper

interface OpMpInterceptor<T : OpMpRequest, R : OpMpResult> {
    fun intercept(chain: Chain<T,R>): R

    interface Chain<T : OpMpRequest, R : OpMpResult> {
        // 请求的包装对象
        val wrapper: OpMpWrapper<T,R>
        // 结果值类
        val result: Class<R>
        // 继续处理请求
        fun proceed(wrapper: OpMpWrapper<T,R>): R
    }
}
