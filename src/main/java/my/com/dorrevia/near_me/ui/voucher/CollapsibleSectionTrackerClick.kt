/*
 * Runs the supplied suspend tracker callback once, adding nothing around it.
 */
package my.com.dorrevia.near_me.ui.voucher

private suspend fun collapsibleSectionTrackerClick(trackerClick: suspend () -> Unit) {
    trackerClick.invoke()
}
