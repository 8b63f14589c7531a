/*
 * Request naming the currency pair for a rate query, with source defaulting to 458.
 */
package my.com.dorrevia.funding.visa

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class QueryFxRateRequest :RpcRequest() {
    var destCurrencyCode : String?=null
    var srcCurrencyCode : String? = "458"
}
