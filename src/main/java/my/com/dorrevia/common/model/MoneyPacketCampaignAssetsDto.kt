package my.com.dorrevia.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *
 * @FileName:
 *          my.com.dorrevia.common.model.MoneyPacketCampaignAssetsDto.kt
 * @Description: 资源图dto
 */
class MoneyPacketCampaignAssetsDto: Serializable {
    // 封面
    @SerializedName("hero_banner")
    var landingHeroBanner: String? = null

    // 场景图
    @SerializedName("packet_background")
    var packetBackground: String? = null

    // 创建者模板图
    @SerializedName("creator_form_background")
    var createFormBackground: String? = null

    // 发禮包领取用户状态banner
    @SerializedName("receiver_detail_banner")
    var receiverDetailBanner: String? = null

    // 发禮包用户状态banner
    @SerializedName("creator_detail_banner")
    var creatorDetailBanner: String? = null

    // 红包未开封状态封面
    @SerializedName("closed_money_packet_design")
    var sealedPacketDesign: String? = null

}
