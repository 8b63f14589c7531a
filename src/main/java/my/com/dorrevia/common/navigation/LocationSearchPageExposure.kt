package my.com.dorrevia.common.navigation

import my.com.dorrevia.near_me.ui.search_location.LocationSearchTracker

/**
 * Reports a search page exposure; internal so other files can call it.
 */
internal suspend fun locationSearchPageExposure() {
    LocationSearchTracker.onPageExposure()
}
