/*
 * Invokes the given suspend tracker lambda once and returns when it finishes.
 */
package my.com.dorrevia.near_me.ui.voucher

private suspend fun faqInfoTrackerClick(trackerClick: suspend () -> Unit) {
    trackerClick.invoke()
}
