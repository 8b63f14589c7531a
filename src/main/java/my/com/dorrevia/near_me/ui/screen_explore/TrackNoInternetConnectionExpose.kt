/*
 * Records an exposure event for the no-internet-connection view; must be called from a coroutine.
 */
package my.com.dorrevia.near_me.ui.screen_explore

suspend fun trackNoInternetConnectionExpose() {
    ExploreScreenTracker.onViewExpose(
        pageView = "noInternetConnection",
        spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME--NOINTERNETCONNECTION",
    )
}
