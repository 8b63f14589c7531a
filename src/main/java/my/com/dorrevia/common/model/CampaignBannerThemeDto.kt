/*
 * Serializable Gson DTO holding the hero and background image URLs of a campaign banner theme.
 */
package my.com.dorrevia.common.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CampaignBannerThemeDto : Serializable {
    /**
     * banner图
     */
    @SerializedName("hero_image")
    var heroImageUrl: String? = null

    /**
     * 背景图
     */
    @SerializedName("background_image")
    var backgroundImageUrl: String? = null
}
