/*
 * Repeats the downstream call while the wrapper's PollingProcessor asks for more, up to its count
 * limit, blocking the current thread with SystemClock.sleep between attempts. The processor's
 * onPollingEnd gets the final result either way.
 */
package my.com.dorrevia.common.internal.rpccore

import android.os.SystemClock

internal class PollingInterceptor<T : RpcRequest, R : RpcResult, E : RpcTask>
    : RpcInterceptor<T, R, E> {
    private fun doRequest(chain: RpcInterceptor.Chain<T, R, E>): R {
        return try {
            chain.proceed(chain.wrapper)
        } catch (e: Throwable) {
            // The processor may turn a failure into a result so that polling can continue. If it
            // returns null, the original throwable is rethrown.
            chain.wrapper.pollingProcessor.getResultFromException(e) ?: throw e
        }
    }

    override fun intercept(chain: RpcInterceptor.Chain<T, R, E>): R {
        var queryCount = 1
        val wrapper = chain.wrapper
        var result = doRequest(chain)

        with(wrapper.pollingProcessor) {
            // 第一次就判断是否继续轮询，可能发送了请求后，数据就已经更新了
            // 或者 轮询次数只有一次
            while (continuePolling(result) && (queryCount < count(result))) {
                SystemClock.sleep(interval(result))
                result = doRequest(chain)
                queryCount++
            }

            // 轮询结束后，最后一次不一定是成功的，也可能是继续轮询，但轮询次数已经达到上限
            onPollingEnd(queryCount, result)
        }

        return result
    }
}
