/*
 * Sends the next-button exposure as soon as the page starts and its click when the user taps it,
 * both under the same SPM id.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

class SixPinPageTracker(page: Any) : AdvPageTracker(
    page,
    "a895.b7994",
    "a895.b7994.c19194",
    "exposure"
) {


    private fun onNextExposure() {
        EventTrack.spmExpose(page, "a895.b7994.c19194.d34812")
    }

    fun onNextClick() {
        EventTrack.spmClick(page , "a895.b7994.c19194.d34812")
    }

    override fun onPageStart() {
        onNextExposure()
    }
}
