/*
 * RPC request carrying a scene and token type, both preset to fixed defaults.
 */
package my.com.dorrevia.common.internal.encrypt

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * Pin token request
 */
class PinTokenRequest : RpcRequest() {
    var scene = "VISA_PREPAID"
    var tokenType = "DIGEST_KEY"
}
