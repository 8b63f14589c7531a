/*
 * RPC result for a currency rate quote. It has six nullable string fields filled from the
 * response, and a toString that joins them with the inherited traceId, success and extendInfo.
 */
package my.com.dorrevia.payment.api.bean

import kotlin.jvm.JvmField

import my.com.dorrevia.common.internal.rpccore.RpcResult

class GnRateResult : RpcResult() {
    @JvmField var quoteId: String? = null
    @JvmField var quoteCurrencyPair: String? = null
    @JvmField var quotePrice: String? = null
    @JvmField var localCurrency: String? = null
    @JvmField var foreignCurrency: String? = null
    @JvmField var exchangeRateFormat: String? = null

    /**
     * Each value except extendInfo sits inside single quotes. A null field prints as the text
     * null, so an unset quoteId gives quoteId='null', and extendInfo is appended unquoted just
     * before the closing brace.
     */
    override fun toString(): String = buildString {
        append("RateResult{")
        append("quoteId='").append(quoteId)
        append("', quoteCurrencyPair='").append(quoteCurrencyPair)
        append("', quotePrice='").append(quotePrice)
        append("', localCurrency='").append(localCurrency)
        append("', foreignCurrency='").append(foreignCurrency)
        append("', exchangeRateFormat='").append(exchangeRateFormat)
        append("', traceId='").append(traceId)
        append("', success='").append(success)
        append("', extendInfo=").append(extendInfo)
        append('}')
    }
}
