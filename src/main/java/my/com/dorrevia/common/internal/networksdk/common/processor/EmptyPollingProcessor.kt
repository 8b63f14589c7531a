/*
 * Fallback polling processor that never polls: continuePolling is always false, count is zero and
 * interval is negative, which the polling interface treats as no polling.
 */
package my.com.dorrevia.common.internal.networksdk.common.processor

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

/**
 * 空的实现，方便自定义的时候只重写需要重写的
 *
 */
object EmptyPollingProcessor : IPollingProcessor<NetworkRestResponse> {

    override fun continuePolling(result: NetworkRestResponse): Boolean {
        return false
    }

    override fun count(result: NetworkRestResponse): Int {
        return 0
    }

    override fun interval(result: NetworkRestResponse): Long {
        return -1L
    }
}
