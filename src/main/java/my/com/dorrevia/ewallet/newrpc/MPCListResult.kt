/*
 * Result of the SDK proxy RPC; proxyResponseHeader and proxyResponseData start as empty strings,
 * not null.
 */
package my.com.dorrevia.ewallet.newrpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

@Suppress("NewApi")
class MPCListResult : RpcResult() {
    var proxyResponseHeader: String = ""
    var proxyResponseData: String = ""
}
