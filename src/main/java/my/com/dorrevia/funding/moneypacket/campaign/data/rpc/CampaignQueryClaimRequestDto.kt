/*
 * Query-claim request keyed by campaign code; userId is set later and must be assigned before it
 * is read.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

data class CampaignQueryClaimRequestDto(
    val campaignCode: String
) : RpcRequest() {
    lateinit var userId: String
}
