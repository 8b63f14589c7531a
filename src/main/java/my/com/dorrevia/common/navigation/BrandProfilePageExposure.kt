/*
 * Passes the given brand id unchanged to BrandProfileTracker's page-exposure report.
 */
package my.com.dorrevia.common.navigation

import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileTracker

internal suspend fun brandProfilePageExposure(brandId: String) {
    BrandProfileTracker.onPageExposure(brandId)
}
