/*
 * Query-claim result holding only a mutable activityId, which stays null until set.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class CampaignQueryClaimResultDto(
) : RpcResult() {
    var activityId: String? = null
}
