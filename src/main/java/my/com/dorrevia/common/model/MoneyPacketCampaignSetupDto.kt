/*
 * Holds the campaign code, GMT start and end times and default design id as the raw strings from
 * JSON; nothing here parses or checks the times.
 */
package my.com.dorrevia.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoneyPacketCampaignSetupDto : Serializable {

    @SerializedName("campaign_code")
    var campaignCode: String? = null

    @SerializedName("campaign_gmt_start_datetime")
    var campaignGmtStartDatetime: String? = null

    @SerializedName("campaign_gmt_end_datetime")
    var campaignGmtEndDatetime: String? = null

    @SerializedName("campaign_default_designId")
    var campaignDefaultDesignId: String? = null
}
