/*
 * Carries a brand profile response whose fields Gson fills by the SerializedName keys, and turns
 * it into a ShopDetail. Keep guards the class against shrinking, and Serializable lets it travel
 * in a Bundle. mapToShopDetail replaces missing or unparseable values with zeros or empty strings.
 * It passes the business-hour part to BusinessHourStatusDisplay.toBusinessHourDisplay.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHourStatusDisplay
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDistance
import my.com.dorrevia.near_me.ui.brand_profile.dto.convertPriceRangeToDollarSigns

@Keep
data class BrandInfoRes(
	@SerializedName("brandPhotos")
	val brandPhotos: List<String>? = emptyList(),
	@SerializedName("brandProfileId")
	val brandProfileId: String = "",
	@SerializedName("brandProfileLabels")
	val brandProfileLabels: List<String> = emptyList(),
	@SerializedName("brandProfileName")
	val brandProfileName: String = "",
	@SerializedName("businessHourStatusDisplay")
	val businessHourStatusDisplay: BusinessHourStatusDisplay?,
	@SerializedName("categories")
	val categories: List<String> = emptyList(),
	@SerializedName("currentAvgRating")
	val currentAvgRating: String = "",
	@SerializedName("currentTotalReview")
	val currentTotalReview: String = "",
	@SerializedName("distance")
	val distance: Distance?,
	@SerializedName("location")
	val location: Location,
	@SerializedName("priceRange")
	val priceRange: String? = "",
	@SerializedName("priceRangeMode")
	val priceRangeMode: String? = "",
	@SerializedName("promoted")
	val promoted: Boolean?,

	) : Serializable {

	fun mapToShopDetail(): ShopDetail{
		// A rating of "4.5" gives 4.5f, while "" or any other non-numeric text falls back to 0.0f.
		val ratings = currentAvgRating.toFloatOrNull() ?: 0.0f
		// toIntOrNull rejects decimals, so "12" gives 12 but "12.0" gives 0.
		val reviewCount = currentTotalReview.toIntOrNull() ?: 0
		val rangeMode = priceRangeMode ?: ""
		// A null priceRange gives "" without calling convertPriceRangeToDollarSigns.
		val range = priceRange?.let { convertPriceRangeToDollarSigns(it) } ?: ""

		// A null distance still produces a ShopDistance, built from three empty strings, and null
		// hours produce a default ShopBusinessHourStatusDisplay.
		val shopDetail = ShopDetail(
			shopId = brandProfileId,
			merchantName = brandProfileName,
			merchantProfileImageUrl = brandPhotos?.firstOrNull() ?: "",
			averageRatings = ratings,
			priceRangeMode = rangeMode,
			distance = ShopDistance(
				distance?.value ?: "",
				distance?.unit ?: "",
				formattedValue = distance?.formattedValue ?: ""
			),
			businessHourStatusDisplay = businessHourStatusDisplay?.toBusinessHourDisplay() ?: ShopBusinessHourStatusDisplay(),
			totalReviews = reviewCount,
			priceRange = range
		)
		return shopDetail
	}
}
