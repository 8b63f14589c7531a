/*
 * Holds a shop's details as received, with every field given a default, and turns them into the
 * ShopDetail model. toShopDetails swaps each null for an empty string, zero, empty list or default
 * object. It maps nested DTOs through their own converters and builds the rating breakdown from
 * the five per-star counts.
 */
package my.com.dorrevia.merchant.near_me.shops.data.dto

import java.io.Serializable
import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusDisplay
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDistance
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopLocationDetails

/**
 * Defaults apply only when an argument is omitted; an explicit null is kept, which is why
 * toShopDetails applies its own fallbacks.
 */
data class ShopDetailsDTO(
    val merchantName: String? = "",
    val merchantProfileImageUrl: String? = "",
    val priceRangeMode: String? = "",
    val averageRatings: Float? = 0f,
    val distance: ShopDistanceDTO? = ShopDistanceDTO(),
    val businessHourStatusDisplay: ShopBusinessHourDisplayDTO? = ShopBusinessHourDisplayDTO(),
    val businessTags: MutableList<String>? = mutableListOf(),
    val businessHours: MutableList<ShopBusinessHourDTO>? = mutableListOf(),
    val locationDetails: ShopLocationDetailsDTO? = ShopLocationDetailsDTO(),
    val contactNo: String? = "",
    val tpa: ThirdPartyAcquisition? = null,
    val totalReviews: Int = 0,
    val noOfRating1Review : Int = 0,
    val noOfRating2Review : Int = 0,
    val noOfRating3Review : Int = 0,
    val noOfRating4Review : Int = 0,
    val noOfRating5Review : Int = 0
): Serializable {

    /**
     * The five counts are passed by position from one star to five, so their order must follow the
     * constructor's parameters.
     */
    private fun getRatingBreakdownDTO(): ShopRatingBreakdownDTO {
        return ShopRatingBreakdownDTO(noOfRating1Review,noOfRating2Review,noOfRating3Review,noOfRating4Review,noOfRating5Review)
    }

    fun toShopDetails(): ShopDetail {
        // totalReviews and the per-star counts pass through unchanged, and tpa is the only value
        // that can stay null in the result.
        return ShopDetail(
            merchantName = merchantName ?: "",
            merchantProfileImageUrl = merchantProfileImageUrl ?: "",
            averageRatings = averageRatings ?: 0f,
            priceRangeMode = priceRangeMode ?: "",
            distance = distance?.toShopDistance() ?: ShopDistance(),
            businessHourStatusDisplay = businessHourStatusDisplay?.toBusinessHourDisplay()
                ?: ShopBusinessHourStatusDisplay(),
            businessTags = businessTags ?: mutableListOf(),
            businessHours = businessHours?.map { it.toShopBusinessHour() }?.toMutableList()
                ?: mutableListOf(),
            locationDetails = locationDetails?.toShopLocationDetails() ?: ShopLocationDetails(),
            contactNo = contactNo ?: "",
            tpa = tpa,
            totalReviews = totalReviews,
            ratingBreakdown = getRatingBreakdownDTO().toShopRatingBreakdown()
        )
    }
}
