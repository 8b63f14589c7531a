/*
 * Carries one brand's search-result data: name, categories, photos, labels, vouchers, rating and
 * review count as strings, price range, location, opening-hours display, promoted flag and
 * distance.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.dto

import androidx.annotation.Keep
import my.com.dorrevia.near_me.data.dto.Location
import my.com.dorrevia.near_me.data.dto.VoucherInfo
import my.com.dorrevia.near_me.ui.brand_profile.dto.ShopBusinessHourDisplayDTO

/**
 * Only brandProfileId is non-null; the list fields default to empty lists, but their types still
 * admit null, so read them null-safely.
 */
@Keep
data class BrandProfileItemInfo(
    val brandProfileId: String,
    val brandProfileName: String?,
    val categories: List<String>?,
    val brandPhotos: List<String>? = emptyList(),
    val brandProfileLabels: List<String>? = emptyList(),
    val vouchers: List<VoucherInfo>? = emptyList(),
    val currentAvgRating: String? = null,
    val currentTotalReview: String? = null,
    val priceRange: String?,
    val priceRangeMode: String? = null,
    val location: Location?,
    val businessHourStatusDisplay: ShopBusinessHourDisplayDTO?,
    val promoted: Boolean?,
    val distance: Distance?
)
