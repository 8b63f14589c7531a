/*
 * Request payload of three constructor strings; userId is set afterwards, stays out of data-class
 * equality and copy, and throws if read before assignment.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

data class CampaignAssignDesignRequestDto(
    val encryptedData: String,
    val designId: String,
    val campaignCode: String
) : RpcRequest() {
    lateinit var userId: String
}
