/*
 * RPC request carrying a share token, user identity, timestamp and source type, all nullable.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class ApplyCodeRequest : RpcRequest() {
    var shareToken: String? = null
    var userIdentity: String? = null
    var timestamp: String? = null
    var sourceType: String? = null

}
