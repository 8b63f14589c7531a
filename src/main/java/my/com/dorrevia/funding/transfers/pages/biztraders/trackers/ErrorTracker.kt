/*
 * Contract that both error-page trackers implement, so callers can drive either one the same way.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.trackers

interface ErrorTracker {
    fun onPageStart()
    fun onCloseClick()
}
