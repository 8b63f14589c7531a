package my.com.dorrevia.merchant.api.near_me.data.shop

import kotlinx.serialization.Serializable
import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopDetailEntity

/**
 * A shop's (or brand profile's) details as the merchant and near-me screens show them. Every field
 * has a default, so a sparse response or a preview can build one with only what it has.
 */
@Serializable
data class ShopDetail(
    val merchantName: String = "",
    val merchantProfileImageUrl: String = "",
    val priceRangeMode: String = "",
    val averageRatings: Float = 0f,
    val distance: ShopDistance = ShopDistance(),
    val businessHourStatusDisplay: ShopBusinessHourStatusDisplay = ShopBusinessHourStatusDisplay(),
    val businessTags: List<String> = emptyList(),
    val businessHours: List<ShopBusinessHour> = emptyList(),
    val locationDetails: ShopLocationDetails = ShopLocationDetails(),
    val contactNo: String = "",
    val tpa: ThirdPartyAcquisition? = null,
    val totalReviews: Int = 0,
    val ratingBreakdown: ShopRatingBreakdown = ShopRatingBreakdown(),
    val isMmp: Boolean = false,
    val isCampaign: Boolean = false,
    val shopId: String = "",
    val shareLink: String = "",
    val priceRange: String = "",
    val reviewEligible: Boolean = false,
    val reviewToken: String = "",
    val showTpaProfileInfo: Boolean = false,
    val showTpaOutletInfo: Boolean = false,
) : java.io.Serializable {
    /**
     * The near-me screens name the shop's id after the brand profile it is.
     */
    val brandProfileId: String
        get() = shopId

    /**
     * Tags and business hours go to their own tables; shopId is the owning shop row's id.
     */
    fun toShopDetailEntity(shopId: Long): ShopDetailEntity = ShopDetailEntity(
        merchantName = merchantName,
        merchantProfileImageUrl = merchantProfileImageUrl,
        priceRangeMode = priceRangeMode,
        averageRatings = averageRatings,
        distance = distance.toShopDistanceEntity(),
        businessHourStatusDisplay = businessHourStatusDisplay.toShopBusinessHourStatusDisplayEntity(),
        locationDetails = locationDetails.toShopLocationDetailsEntity(),
        contactNo = contactNo,
        shopIdForeignKey = shopId,
        isMmp = isMmp,
        isCampaign = isCampaign,
        totalReviews = totalReviews,
        ratingBreakdown = ratingBreakdown
    )
}
