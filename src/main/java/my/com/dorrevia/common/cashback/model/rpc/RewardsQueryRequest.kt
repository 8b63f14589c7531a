/*
 * Request for the older rewards query, carrying the promotion event codes to look up.
 */
package my.com.dorrevia.common.cashback.model.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class RewardsQueryRequest(val promoEventCodes: List<String>) : RpcRequest()
