/*
 * RPC result holding the currency list, which can be wrapped in a CurrencyLovModel for lookups by
 * country or numeric code.
 */
package my.com.dorrevia.funding.visa

import my.com.dorrevia.common.internal.rpccore.RpcResult

class CurrencyLovResponse : RpcResult() {

    var currencyList: List<CurrencyInfo>? = null

    fun toCurrencyLovModel(): CurrencyLovModel = CurrencyLovModel(currencyList)

}
