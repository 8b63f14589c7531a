/*
 * Wraps the list of collection designs read from the JSON key shown below.
 */
package my.com.dorrevia.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoneyPacketCampaignThemeCollectionDto : Serializable{
    @SerializedName("money_packet_design_collection")
    var collectionDesignList: List<CollectionDesignDto>? = null
}
