/*
 * Result of the design assignment call; every field defaults to null, so keys missing from the
 * response stay null, and isNewDesign is read from the JSON key is_new_design.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.rpc

import com.google.gson.annotations.SerializedName
import my.com.dorrevia.common.internal.rpccore.RpcResult

data class CampaignAssignDesignResultDto(
    val designId: String? = null,

    @SerializedName("is_new_design")
    val isNewDesign: Boolean? = null,
    val designCount: Int? = null
) : RpcResult()
