/*
 * Holds the result of the collection-list call and maps it to the domain model, so callers never
 * receive a null info block.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CollectionDesignsInfo
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MPCampaignCollectedDesign

data class CampaignRetrieveCollectionResultDto(
    val collectionDesignsInfo: CollectionDesignsInfoDto? = null,
) : RpcResult() {
    fun toModel(): MPCampaignCollectedDesign {
        val designInfo =
            collectionDesignsInfo?.toModel() ?: CollectionDesignsInfo()
        return MPCampaignCollectedDesign(
            collectionDesignsInfo = designInfo
        )
    }
}
