/*
 * Asks for the outcome of a packet creation; the transient wait and retry values are skipped by
 * serializers that honor transient.
 */
package my.com.dorrevia.funding.moneypacket.create.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class CreateResultRpcRequest(
    @Transient
    val subsequentWaitTime: Long,
    @Transient
    val retryFrequency: Int
) : RpcRequest() {

    var requestId: String? = null

    //moneyPacketActivityId
    var activityId: String? = null
}
