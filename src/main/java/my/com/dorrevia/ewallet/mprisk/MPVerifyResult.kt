/*
 * Verify response with nullable verifiedId and bizId, passed unchanged to success.
 */
package my.com.dorrevia.ewallet.mprisk

import my.com.dorrevia.common.internal.rpccore.RpcResult

class MPVerifyResult : RpcResult() {
    var verifiedId: String? = null
    var bizId: String? = null
}
