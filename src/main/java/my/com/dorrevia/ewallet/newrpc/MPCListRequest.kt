/*
 * Request for the SDK proxy RPC; all fields are non-null, with strings defaulting to empty and
 * sourceType to APP_CLIENT.
 */
package my.com.dorrevia.ewallet.newrpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

@Suppress("NewApi")
class MPCListRequest : RpcRequest() {
    var customerId: String = ""
    var sourceType: String = "APP_CLIENT"
    var proxyRequestHeader: String = ""
    var proxyRequestData: String = ""
}
