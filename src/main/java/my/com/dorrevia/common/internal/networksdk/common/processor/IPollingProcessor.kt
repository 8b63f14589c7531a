package my.com.dorrevia.common.internal.networksdk.common.processor

import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import my.com.dorrevia.common.internal.rpccore.DEFAULT_POLL_COUNT
import my.com.dorrevia.common.internal.rpccore.DEFAULT_POLL_INTERVAL_MILLISECONDS

/**
 * 轮询的实现类, 一旦定制了之后, 轮询的条件检查与间隔将会根据这个为标准.
 *
 * 如果在[interval]方法中返回一个负数, 则不进行轮询, 同样的, [count]方法可以限制最多轮询次数.
 */
interface IPollingProcessor<R : NetworkRestResponse> {

    /**
     * 每次请求前都回调一次，判断是否继续轮询
     */
    fun continuePolling(result: R): Boolean


    /**
     * 每次请求前都回调一次，获取间隔
     */
    fun interval(result: R): Long {
        // Default interval used when an implementation does not override it; returning a negative
        // value instead disables polling.
        return DEFAULT_POLL_INTERVAL_MILLISECONDS
    }

    /**
     * 轮询最大次数, 如果[interval]返回负数, 则把count重写为0
     */
    fun count(result: R): Int {
        // Upper bound on poll attempts unless overridden.
        return DEFAULT_POLL_COUNT
    }

    /**
     * 轮询结束时回调, 以通知业务
     * [queryCount]: 当前轮询次数
     * [result]: 一次有效的返回
     */
    fun onPollingEnd(queryCount: Int, result: R) {}

    /**
     * 如果本次轮询后遇到异常, 调用这个函数
     * [t]: 本次请求时遇到的异常
     */
    fun getResultFromException(t: Throwable): R? {
        // Returning null means the exception is not turned into a usable result.
        return null
    }
}
