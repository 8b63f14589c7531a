/*
 * Nullable payload describing a campaign's collected designs; toModel turns it into a model whose
 * fields are never null.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.rpc

import java.io.Serializable
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CollectionDesignsInfo

data class CollectionDesignsInfoDto(
    val collectionDesigns: List<CollectionDesignsDto>? = null,
    val campaignCode: String? = null,
    val totalDesignsCollected: Int? = null,
    val status: String? = null,
    val isClaimRewardCompleted: Boolean? = null
) : Serializable {
    fun toModel(): CollectionDesignsInfo {
        return CollectionDesignsInfo(
            designs = this.collectionDesigns?.map { it.toModel() } ?: listOf(),
            campaignCode = this.campaignCode ?: "",
            totalDesignsCollected = this.totalDesignsCollected ?: 0,
            status = this.status ?: "",
            isClaimRewardCompleted = this.isClaimRewardCompleted ?: false,
        )
    }
}
