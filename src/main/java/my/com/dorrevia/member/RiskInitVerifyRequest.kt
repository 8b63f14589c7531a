/*
 * RPC request that starts a risk verification for a given scene, with optional meta info.
 */
package my.com.dorrevia.member

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class RiskInitVerifyRequest : RpcRequest() {
    var sceneType: String? = null
    var metaInfo: String? = null

    companion object {
        /**
         * Scene value for turning on QR payment.
         */
        const val SCENE_TYPE_ENABLE_QR_PAY = "ENABLE_QR_PAY"
    }
}
