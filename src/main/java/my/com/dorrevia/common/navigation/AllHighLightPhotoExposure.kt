/*
 * Forwards the exposure event for all highlight photos to BrandProfileTracker.
 */
package my.com.dorrevia.common.navigation

import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileTracker

internal suspend fun allHighLightPhotoExposure() {
    BrandProfileTracker.onAllHighLightPhotoExposure()
}
