/*
 * Passes a back-button click to the screen tracker as a suspending call.
 */
package my.com.dorrevia.near_me.ui.screen_explore

internal suspend fun trackBackClick() {
    ExploreScreenTracker.onBackClick()
}
