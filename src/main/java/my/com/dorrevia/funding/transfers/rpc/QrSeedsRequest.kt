/*
 * Request body for an RPC call. It has two mutable fields, requestType and userId, both with
 * defaults that the caller can override before sending.
 */
package my.com.dorrevia.funding.transfers.rpc

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.internal.rpccore.RpcRequest

@StabilityInferred(parameters = 0)
class QrSeedsRequest : RpcRequest() {
    var requestType: String = "01"
    var userId: String = ""
}
