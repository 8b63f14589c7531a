/*
 * Reports home-page analytics. Each suspending method sends one business event with parameters
 * taken from ExploreScreenTracker, then one click or exposure event keyed by a fixed identifier.
 */
package my.com.dorrevia.near_me.ui.screen_home

import my.com.dorrevia.common.utility.TrackerUtility
import my.com.dorrevia.near_me.ui.screen_explore.ExploreScreenTracker

object HomePageTracker {
    suspend fun onBottomNaviClick(tabName: String) {
        // Map.plus lets these two keys replace any keys of the same name in clickParams. The tab
        // name is lowercased in both events, so "Home" and "home" are reported alike.
        val params = ExploreScreenTracker.clickParams.plus(
            mapOf(
                "clickName" to "bottomNavi",
                "categoryName" to tabName.lowercase()
            )
        )

        TrackerUtility.coBusinessTrack(
            "NearMeRevampClick", params
        )
        TrackerUtility.wrapTrackClick(
            "TNGAPP.MERCHANTNEARME.CLICK.NEARME-HOMEPAGE-BOTTOMBAR",
            mapOf("BottomBar" to tabName.lowercase())
        )
    }

    suspend fun onHomePageView() {
        TrackerUtility.coBusinessTrack(
            "NearMeRevampView", ExploreScreenTracker.viewParams
        )

        TrackerUtility.wrapTrackExpose(
            "TNGAPP.MERCHANTNEARME.VIEW.NEARME-HOMEPAGE"
        )
    }
}
