/*
 * Request for the claim result query: activityParticipantId is fixed at construction, and userId
 * can be set afterwards.
 */
package my.com.dorrevia.payment.mmp.claim.data.rpc

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.internal.rpccore.RpcRequest

@StabilityInferred(parameters = 0)
class MmpClaimQueryRequest(
    val activityParticipantId: String? = null
) : RpcRequest() {

    var userId: String? = null
}
