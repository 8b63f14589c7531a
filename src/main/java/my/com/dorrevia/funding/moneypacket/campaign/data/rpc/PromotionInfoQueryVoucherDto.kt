package my.com.dorrevia.funding.moneypacket.campaign.data.rpc

import java.io.Serializable
import my.com.dorrevia.common.model.MoneyView

/**
 * 推广信息查询用券实体，既api返回值
 */
data class PromotionInfoQueryVoucherDto(
    val activityId: String? = "",
    val prizeId: String? = null,
    val awardType: String? = "",
    val applyStatus: String? = null,
    val amount: MoneyView? = null,
    val prizeType: String? = "",
    val unit: String? = null,
    val redeemAwardValue: Double? = 0.0,
    val redeemSceneDesc: String? = null,
    val certificateId: String? = null,
    val upToIndicator: Boolean? = null,
    val validType: String? = null,
    val expiryDays: String? = null,
    val expiryHours: String? = null,
    val activeTime: String? = null,
    val expiredTime: String? = null,
    val bannerType: String? = null,
    val pointCost: String? = null,
    val title: String? = null,
    val voucherStartTime: String? = null,
    val voucherEndTime: String? = null,
    val logoUrl: String? = null,
    val multiplierBannerUrl: String? = null,
    val multiplierIconUrl: String? = null,
    val multiplierValue: String? = null,
    val winStatus: String? = null,
    val prizeName: String? = null,
    val prizeDesc: String? = null,
    val currency: String? = null,
    val pointBalance: String? = null
) : Serializable
