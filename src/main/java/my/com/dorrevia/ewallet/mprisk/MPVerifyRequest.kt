/*
 * Request body for the risk-init verify RPC; metaInfo stays null when device data is not
 * collected.
 */
package my.com.dorrevia.ewallet.mprisk

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class MPVerifyRequest : RpcRequest() {
    var sceneType: String? = null
    var metaInfo: String? = null
    var merchantId: String? = null
}
