/*
 * Request body for retrieving a campaign's design collection, keyed by campaign code.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

const val CAMPAIGN_REWARD_COLLECT_STATUS_IN_PROGRESS = "IN_PROGRESS"

data class CampaignRetrieveCollectionRequestDto(
    val campaignCode: String,
) : RpcRequest() {
    /**
     * Not a constructor parameter, so it must be assigned before it is read, or Kotlin throws
     * UninitializedPropertyAccessException; as a body property it is also left out of equals,
     * hashCode and copy.
     */
    lateinit var userId: String
}
