/*
 * Claim request with a nullable requestId and campaignCode; userId is assigned after construction
 * and is left out of data-class equality.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

data class CampaignClaimRequestDto(
    val requestId: String? = null,
    val campaignCode: String? = null
) : RpcRequest() {
    lateinit var userId: String
}
