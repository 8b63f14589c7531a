package my.com.dorrevia.near_me.ui.brand_profile.dto

import java.io.Serializable
import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusDisplay
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDistance
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopLocationDetails

internal fun convertPriceRangeToDollarSigns(originalString: String): String {
    return try {
        val number = originalString.toIntOrNull()
        if (number == null || number <= 0) {
            ""
        } else {
            val dollarCount = if (number > 3) 0 else number // values above 3 yield no dollar signs
            "$".repeat(dollarCount)
        }
    } catch (e: NumberFormatException) {
        ""
    }
}

/**
 * Shop Details response payload.
 */
data class ShopDetailsDTO(
    // Shop identification
    val businessHourList: List<ShopBusinessHourDTO>? = arrayListOf(),
    val brandProfileId: String? = "",
    val brandProfileStatus: String? = "",
    val brandProfileName: String? = "",
    val searchTags: String? = "",
    val industryType: String? = "",

    // Promotion details
    val promoted: String? = "",
    val promotionStartDate: String? = "",
    val promotionEndDate: String? = "",
    val filterCategories: String? = "",

    // Review eligibility
    val reviewEligible: Boolean? = false,
    val reviewToken: String? = "",

    // Rating and review counts
    val averageRatings: Float? = 0f,
    val numberOfReview: Int? = 0,

    val priceRange: String? = "",

    // Distance object
    val distance: ShopDistanceDTO? = ShopDistanceDTO(),

    // Business hour status display
    val businessHourStatusDisplay: ShopBusinessHourDisplayDTO? =
        ShopBusinessHourDisplayDTO(),

    // Location object
    val locationDetail: ShopLocationDetailsDTO? = ShopLocationDetailsDTO(),

    // Media
    val brandMediaList: BrandMediaListDTO? = null,

    // Contact info
    val contactNo: String? = "",
    val email: String? = "",

    // Labels
    val brandProfileLabel: List<String>? = emptyList(),

    //price range mode
    val priceRangeMode: String? = "",

    // Per-score review counts
    val noOfRating1Review: Int? = 0,
    val noOfRating2Review: Int? = 0,
    val noOfRating3Review: Int? = 0,
    val noOfRating4Review: Int? = 0,
    val noOfRating5Review: Int? = 0,

    val shareLink: String? = "",

    val merchantProfileImageUrl: String? = "",

    val tpa: ThirdPartyAcquisition? = null,

    ) : Serializable {

    /**
     * Recomputed on every read from the five per-score counts; it is not stored, so it is not a
     * constructor parameter and not part of equals or copy.
     */
    private val ratingBreakdownDTO
        get()= this@ShopDetailsDTO.run {
            // A null count becomes 0, so a partially filled breakdown still maps, e.g. only
            // noOfRating5Review = 3 gives fiveStar 3 and every other star 0.
            ShopRatingBreakdownDTO(
                numOfRating1 = noOfRating1Review ?: 0,
                numOfRating2 = noOfRating2Review ?: 0,
                numOfRating3 = noOfRating3Review ?: 0,
                numOfRating4 = noOfRating4Review ?: 0,
                numOfRating5 = noOfRating5Review ?: 0,
            )
        }

    /**
     * Maps the nullable payload to a non-null ShopDetail: every null field falls back to an empty
     * string, zero, false, an empty list or a default-constructed object, so a sparse response
     * still yields a complete model.
     */
    fun toShopDetails(): ShopDetail {
        // The hero image is the first brand photo, or an empty string when brandMediaList, its
        // photo list or the first entry is null or the list is empty. The price range is converted
        // to dollar signs only when present, and tpa passes through unchanged and may be null.
        return ShopDetail(
            shopId = brandProfileId ?:"",
            merchantName = brandProfileName ?:"",
            merchantProfileImageUrl = brandMediaList?.brandPhoto?.firstOrNull() ?: "",
            averageRatings = averageRatings ?: 0f,
            priceRangeMode = priceRangeMode ?: "",
            businessTags = brandProfileLabel ?: emptyList(),
            locationDetails = locationDetail?.toShopLocationDetails() ?: ShopLocationDetails(),
            contactNo = contactNo ?:"",
            distance = distance?.toShopDistance() ?: ShopDistance(),
            businessHourStatusDisplay = businessHourStatusDisplay?.toBusinessHourDisplay() ?: ShopBusinessHourStatusDisplay(),
            businessHours = businessHourList?.map {  it.toShopBusinessHour() } ?: arrayListOf(),
             tpa = tpa,
            shareLink = shareLink ?: "",
            priceRange = priceRange?.let { convertPriceRangeToDollarSigns(originalString = it) } ?: "",
            totalReviews = numberOfReview ?: 0,
            ratingBreakdown = ratingBreakdownDTO.toShopRatingBreakdown(),
            reviewEligible = reviewEligible ?: false,
            reviewToken = reviewToken ?: "",
        )
    }

}
