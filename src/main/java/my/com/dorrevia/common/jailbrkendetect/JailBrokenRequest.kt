/*
 * Carries the RPC input; JailBrokenApiImpl fills tokenId and terminalType before sending.
 */
package my.com.dorrevia.common.jailbrkendetect

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class JailBrokenRequest : RpcRequest() {
    var tokenId: String? = null

    var terminalType: String? = null

    var tid: String? = null

}
