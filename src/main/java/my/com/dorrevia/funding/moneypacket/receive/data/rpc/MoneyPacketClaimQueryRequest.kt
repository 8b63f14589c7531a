/*
 * Query request for a claim by participant id; userId must be assigned before it is read.
 */
package my.com.dorrevia.funding.moneypacket.receive.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class MoneyPacketClaimQueryRequest(
    val activityParticipantId: String,
    @Transient val retryFrequency: Int,
    @Transient val subsequentWaitTime: Long
) : RpcRequest() {

    lateinit var userId: String
}
