/*
 * Maps each secondary near-me destination to a fixed route string. The three objects share one
 * sealed base, so a `when` over them can be exhaustive.
 */
package my.com.dorrevia.merchant.near_me.secondary

sealed class NearMeSecondaryNavigation(val route: String) {
    object GpsRationale : NearMeSecondaryNavigation(SECONDARY_GPS_RATIONALE)
    object MyReviews : NearMeSecondaryNavigation(SECONDARY_MY_REVIEWS)
    object Shops : NearMeSecondaryNavigation(SECONDARY_SHOPS)
}

private const val SECONDARY_GPS_RATIONALE = "gps_rationale"

private const val SECONDARY_MY_REVIEWS = "my_reviews"

private const val SECONDARY_SHOPS = "shops"
