package my.com.dorrevia.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *
 * @FileName:
 *          my.com.dorrevia.common.model.MoneyPacketCampaignBannerConfigDto.kt
 * @Description: 红包campaign设置dto
 */
class MoneyPacketCampaignBannerConfigDto : Serializable {
    // 红包 banner设置
    @SerializedName("campaign_theme")
    var campaignTheme: CampaignBannerThemeDto? = null

    // 红包进度设置
    @SerializedName("campaign_progress_bar_theme")
    var progressBarTheme: ProgressBarThemeDto? = null
}
