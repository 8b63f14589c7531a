/*
 * Result of the HTTP proxy RPC; the header and data strings start empty rather than null.
 */
package my.com.dorrevia.ewallet.newrpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

@Suppress("NewApi")
class AcTpaResult : RpcResult() {
    var sdkResponseHeader: String = ""
    var sdkResponseData: String = ""
}
