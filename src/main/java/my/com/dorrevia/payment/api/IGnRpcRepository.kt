/*
 * Declares a suspending query for GnRateResult by region. It may return null or throw
 * RpcApiException.
 */
package my.com.dorrevia.payment.api

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.payment.api.bean.GnRateResult

interface IGnRpcRepository {
    @Throws(RpcApiException::class)
    suspend fun queryGnRate(region: String): GnRateResult?
}
