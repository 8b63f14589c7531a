/*
 * Request body holding the foreign amount and its cache key, both as strings.
 */
package my.com.dorrevia.payment.duitnow.cb.repository

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class DuitnowCurrencyConvertRpcRequest(
    val foreignAmount: String,
    val cacheKey: String
) : RpcRequest(){}
