/*
 * Holds money packet campaign configuration read by Gson, with each field bound to the JSON key in
 * its annotation and left null when that key is absent. The nested setup, theme, asset and step
 * objects are read the same way.
 */
package my.com.dorrevia.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoneyPacketCampaignConfigDto : Serializable {

    @SerializedName("terms_and_conditions_url")
    var tncUrl: String? = null

    @SerializedName("campaign_setup")
    var campaignSetup: MoneyPacketCampaignSetupDto? = null

    @SerializedName("collection_page_theme")
    var collectionPageTheme: CollectionPageThemeDto? = null

    @SerializedName("money_packet_drawer_icon")
    var moneyPacketDrawerIcon: String? = null

    /**
     * Stays 0 when the key is missing, since the field is a non-null Long.
     */
    @SerializedName("collect_design_client_timeout_duration_ms")
    var collectDesignClientTimeoutDurationMs : Long = 0

    @SerializedName("money_packet_assets")
    var moneyPacketAssets: MoneyPacketCampaignAssetsDto? = null

    @SerializedName("collection_page_how_to_play")
    var collectionPageHowToPlay:List<CampaignCollectionStepDto>? = null
}
