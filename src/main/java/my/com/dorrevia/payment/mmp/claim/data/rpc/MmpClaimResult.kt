/*
 * Response of mmpClaim, holding an activityParticipantId, the same field that MmpClaimQueryRequest
 * sends.
 */
package my.com.dorrevia.payment.mmp.claim.data.rpc

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.internal.rpccore.RpcResult

@StabilityInferred(parameters = 0)
class MmpClaimResult : RpcResult() {
    var activityParticipantId: String? = null
}
