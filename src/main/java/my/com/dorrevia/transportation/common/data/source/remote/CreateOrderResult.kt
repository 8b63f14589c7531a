/*
 * Holds the reply to an order creation over RPC: signature, acquirement and order ids, timestamp,
 * checkout URL and merchant id, all nullable.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.rpccore.RpcResult

class CreateOrderResult : RpcResult() {
    var sign: String? = null
    var acquirementId: String? = null
    var timestamp: String? = null
    var merchantTransId: String? = null
    var bizOrderId: String? = null
    var checkOutUrl: String? = null
    var merchantId: String? = null
}
