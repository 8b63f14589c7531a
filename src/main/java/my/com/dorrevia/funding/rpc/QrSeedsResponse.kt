/*
 * The QR seeds response, whose seeds field defaults to empty, never null.
 */
package my.com.dorrevia.funding.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class QrSeedsResponse : RpcResult() {
    var seeds: String = ""
}
