/*
 * RPC request for listing wear devices; userId starts as an empty string.
 */
package my.com.dorrevia.payment.wear.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * describe：智能穿戴设备列表累
 */

class PaymentWearListRequest : RpcRequest() {
    var userId = ""
}
