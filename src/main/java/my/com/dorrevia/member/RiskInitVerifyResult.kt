/*
 * RPC result carrying the identifiers returned for a risk verification.
 */
package my.com.dorrevia.member

import my.com.dorrevia.common.internal.rpccore.RpcResult

class RiskInitVerifyResult : RpcResult() {
    var bizId: String? = null
    var verifiedId: String? = null
}
