/*
 * Carries one collected design id in the response; toModel copies that id unchanged into a
 * CollectionDesigns model.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.rpc

import java.io.Serializable
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CollectionDesigns

data class CollectionDesignsDto(
    val designId: String,
) : Serializable {
    fun toModel(): CollectionDesigns {
        return CollectionDesigns(designId = designId)
    }
}
