/*
 * RPC request carrying an optional request id and the user's point count.
 */
package my.com.dorrevia.promo.data

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class ApplyInfoQueryV2Request : RpcRequest() {
    var requestId: String? = null
    var userPoints: Int? = null
}
