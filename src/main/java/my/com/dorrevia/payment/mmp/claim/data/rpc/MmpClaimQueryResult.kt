/*
 * Response of mmpClaimQuery describing one claimed merchant money packet: amount, sender,
 * merchant, message and participant state. Every field is a nullable var that stays null until
 * assigned.
 */
package my.com.dorrevia.payment.mmp.claim.data.rpc

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.MoneyView

@StabilityInferred(parameters = 0)
class MmpClaimQueryResult : RpcResult() {
    var activityId: String? = null
    var amount: MoneyView? = null
    var createTime: String? = null
    var merchantName: String? = null
    var participantStatus: String? = null
    var participantType: String? = null
    var senderUserId: String? = null
    var wishMessage: String? = null
}
