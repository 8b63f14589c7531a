/*
 * Passes a location-tab click to the screen tracker as a suspending call.
 */
package my.com.dorrevia.near_me.ui.screen_explore

/** 定位栏点击 */
internal suspend fun trackLocationTabClick() {
    ExploreScreenTracker.onLocationTabClick()
}
