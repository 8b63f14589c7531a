/*
 * Reply to a money-packet create call: ids, polling timings, and an optional risk challenge that
 * the verify processor inspects.
 */
package my.com.dorrevia.funding.moneypacket.create.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.funding.model.RiskChallengeView

class CreateRpcResult : RpcResult() {
    var requestId: String? = null

    /**
     * The status of creating red packet.
     */
    var activityStatus: String? = null

    /**
     * incoming receivedRedPacketId
     */
    var activityId: String? = null

    var initialWaitTime: Long = 0

    var subsequentWaitTime: Long = 0

    /**
     * This is a Long while CreateResultRpcRequest takes an Int retry count, so passing it on needs
     * a conversion.
     */
    var retryFrequency: Long = 0

    var fundOrderId: String? = null

    /**
     * risk challenge info
     */
    var riskChallengeView: RiskChallengeView? = null
}
