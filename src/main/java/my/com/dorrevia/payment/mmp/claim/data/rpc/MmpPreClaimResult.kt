/*
 * Response of mmpPreClaim, holding only the merchant name, which stays null unless assigned.
 */
package my.com.dorrevia.payment.mmp.claim.data.rpc

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.internal.rpccore.RpcResult

@StabilityInferred(parameters = 0)
class MmpPreClaimResult : RpcResult() {
    var merchantName: String? = null
}
