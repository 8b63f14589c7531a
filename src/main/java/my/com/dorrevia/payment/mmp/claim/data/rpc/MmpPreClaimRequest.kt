/*
 * Request for mmpPreClaim: MmpClaimRequest's transactionId, merchantId and bizType without
 * productCode, all defaulting to null, plus a settable userId.
 */
package my.com.dorrevia.payment.mmp.claim.data.rpc

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.internal.rpccore.RpcRequest

@StabilityInferred(parameters = 0)
class MmpPreClaimRequest(
    val transactionId: String? = null,
    val merchantId: String? = null,
    val bizType: String? = null
) : RpcRequest() {
    var userId: String? = null
}
