package my.com.dorrevia.common.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 *
 * 集卡主题模板单条数据
 *
 */
class CollectionPageThemeDto : Serializable {

    /**
     * 主题背景图片地址
     */
    @SerializedName("background_image")
    var backgroundImageUrl: String? = null

    /**
     * 集卡插图图片地址
     */
    @SerializedName("hero_image")
    var heroImageUrl: String? = null

}
