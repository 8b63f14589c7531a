/*
 * Records an exposure event for the limited voucher homepage view; must be called from a
 * coroutine.
 */
package my.com.dorrevia.near_me.ui.screen_explore

suspend fun trackLimitedVoucherHomepageExpose() {
    ExploreScreenTracker.onViewExpose(
        pageView = "limitedVoucherHomepage",
        spmId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME--LIMITEDVOUCHERHOMEPAGE",
    )
}
