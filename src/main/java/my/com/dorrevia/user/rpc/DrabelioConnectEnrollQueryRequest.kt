/*
 * Query request; its eventLinkId and transactionId share names with DrabelioConnectEnrollResult
 * fields.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class DrabelioConnectEnrollQueryRequest : RpcRequest() {

    var loginId: String? = null

    var accountNo: String? = null

    var eventLinkId: String? = null

    var transactionId: String? = null

    /**
     * 场景码
     */
    var sceneType: String? = null
}
