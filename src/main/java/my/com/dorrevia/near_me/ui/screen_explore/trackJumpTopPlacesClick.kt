/*
 * Logs a jumpTopPlaces click, tagged with an unsupported-location key and code chosen by index.
 */
package my.com.dorrevia.near_me.ui.screen_explore

internal suspend fun trackJumpTopPlacesClick(index: Int) {
    // Index 0 picks the first variant; any other index picks the second.
    val spmKey = if (index == 0) "unsupportedLocationHomepage" else "unsupportedLocationOnlyBPHomepage"
    val spmC = if (index == 0) "UNSUPPORTEDLOCATIONHOMEPAGE" else "UNSUPPORTEDLOCATIONONLYBPHOMEPAGE"
    ExploreScreenTracker.onViewClick("jumpTopPlaces", "TNGAPP.MERCHANTNEARME.CLICK.NEARME--$spmC-MSIATOPPLACES", spmKey)
}
