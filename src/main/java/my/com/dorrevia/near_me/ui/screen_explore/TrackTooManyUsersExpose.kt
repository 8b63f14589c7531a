/*
 * Records an exposure event for the too-many-users view; must be called from a coroutine.
 */
package my.com.dorrevia.near_me.ui.screen_explore

suspend fun trackTooManyUsersExpose() {
    ExploreScreenTracker.onViewExpose(
        pageView = "tooManyUsers",
        spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME--TOOMANYUSERS",
    )
}
