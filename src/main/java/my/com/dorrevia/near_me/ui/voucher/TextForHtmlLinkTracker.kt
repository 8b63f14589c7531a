/*
 * Awaits the passed link tracker callback; any exception it throws reaches the caller.
 */
package my.com.dorrevia.near_me.ui.voucher

private suspend fun textForHtmlLinkTracker(linkTracker: suspend () -> Unit) {
    linkTracker.invoke()
}
