/*
 * Claim response with the participant id and wait and retry settings; numeric fields stay zero
 * unless populated.
 */
package my.com.dorrevia.funding.moneypacket.receive.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class MoneyPacketDoClaimResult : RpcResult(){

    var activityParticipantId: String? = null
    /**
     * Initial waiting time
     */
    var initialWaitTime: Long = 0L
    /**
     * Retry frequency
     */
    var retryFrequency: Int = 0
    /**
     * Subsequent waiting time
     */
    var subsequentWaitTime: Long = 0L
}
