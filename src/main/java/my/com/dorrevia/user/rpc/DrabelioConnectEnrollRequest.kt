/*
 * Request for the self-enroll call; every field is nullable and unset by default.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class DrabelioConnectEnrollRequest : RpcRequest() {

    var loginId: String? = null

    var accountNo: String? = null

    var bizId: String? = null

    var businessSecurityId: String? = null

    var eventLinkId: String? = null

    /**
     * 场景码
     */
    var sceneType: String? = null

    /**
     * 集成方信息
     */
    var metaInfo: String? = null
}
