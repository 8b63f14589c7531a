/*
 * Init-verify response. RiskInitVerifyProcessor turns a present verifiedId into the security id.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class RiskInitVerifyResult : RpcResult() {
    var bizId: String? = null
    var verifiedId: String? = null
}
