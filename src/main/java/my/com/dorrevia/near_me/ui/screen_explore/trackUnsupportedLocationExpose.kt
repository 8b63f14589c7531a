/*
 * Reports that the unsupported-location view was shown; index 0 picks the first key and code pair,
 * and any other index picks the second.
 */
package my.com.dorrevia.near_me.ui.screen_explore

internal suspend fun trackUnsupportedLocationExpose(index: Int) {
    val spmKey = if (index == 0) "unsupportedLocationHomepage" else "unsupportedLocationOnlyBPHomepage"
    val spmC = if (index == 0) "UNSUPPORTEDLOCATIONHOMEPAGE" else "UNSUPPORTEDLOCATIONONLYBPHOMEPAGE"
    ExploreScreenTracker.onViewExpose(spmKey, "TNGAPP.MERCHANTNEARME.VIEW.NEARME--$spmC")
}
