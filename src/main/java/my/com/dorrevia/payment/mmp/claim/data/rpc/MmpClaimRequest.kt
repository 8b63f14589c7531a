/*
 * Request for mmpClaim; productCode defaults to MERCHANT_MONEY_PACKET_PRODUCT_CODE, the other
 * constructor values default to null, and userId can be assigned after construction.
 */
package my.com.dorrevia.payment.mmp.claim.data.rpc

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.internal.rpccore.RpcRequest

@StabilityInferred(parameters = 0)
class MmpClaimRequest(
    val transactionId: String? = null,
    val productCode: String? = MERCHANT_MONEY_PACKET_PRODUCT_CODE,
    val merchantId: String? = null,
    val bizType: String? = null,
) : RpcRequest() {
    var userId: String? = null
}
