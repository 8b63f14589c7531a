/*
 * Records an exposure event for the overseas location view; must be called from a coroutine.
 */
package my.com.dorrevia.near_me.ui.screen_explore

suspend fun trackOverseasLocationExpose() {
    ExploreScreenTracker.onViewExpose(
        pageView = "overseasLocation",
        spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME--OVERSEASLOCATION",
    )
}
