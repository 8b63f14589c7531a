/*
 * Request for the cashier delete-card operation, carrying a channel index and a request id.
 */
package my.com.dorrevia.funding.reload.autoreload.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class APlusDeleteCardRequest(
    val channelIndex: String,
    val requestId: String,
) : RpcRequest()
