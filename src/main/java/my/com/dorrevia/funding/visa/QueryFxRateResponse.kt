/*
 * Response to a rate query, holding the same currency pair and rate fields that QueryFxRateInfo
 * carries.
 */
package my.com.dorrevia.funding.visa

import my.com.dorrevia.common.internal.rpccore.RpcResult

class QueryFxRateResponse :RpcResult() {
    var destCurrencyCode : String? = null
    var srcCurrencyCode : String? = null
    var conversionRate : String? = null
    var markupRate : String? = null
    /**
     * Copies each of the four fields into a new QueryFxRateInfo as it is, null or not, so callers
     * get a Serializable value apart from the RPC result.
     */
    fun toQueryFxRateInfo() : QueryFxRateInfo{
        return QueryFxRateInfo().apply {
            srcCurrencyCode = this@QueryFxRateResponse.srcCurrencyCode
            destCurrencyCode = this@QueryFxRateResponse.destCurrencyCode
            conversionRate = this@QueryFxRateResponse.conversionRate
            markupRate = this@QueryFxRateResponse.markupRate
        }
    }
}
