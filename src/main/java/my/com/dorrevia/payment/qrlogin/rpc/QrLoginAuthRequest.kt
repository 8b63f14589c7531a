/*
 * Request for the QR login auth call; the constructor flag tells whether a risk challenge is
 * already finished.
 */
package my.com.dorrevia.payment.qrlogin.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class QrLoginAuthRequest (finishedRiskChallenge: Boolean):RpcRequest(){

    /**
     * These three lateinit fields must be assigned before they are read, or access throws.
     */
    lateinit var sceneType: String
    lateinit var userId: String
    lateinit var metaInfo: String
    var finishedRiskChallenge: Boolean = false
    var bizId: String? = null
    var bizSecurityId:String? = null
    var extendInfo:String? = null
    var eventLinkId: String? = null
    init {
        this.finishedRiskChallenge = finishedRiskChallenge
    }
}
