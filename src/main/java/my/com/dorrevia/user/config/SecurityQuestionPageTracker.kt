/*
 * Tracks the security question page using fixed SPM ids passed to AdvPageTracker. On page start it
 * exposes the next button's SPM id, and onNextClick reports a click on that same id.
 */
package my.com.dorrevia.user.config

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

@StabilityInferred(parameters = 0)
class SecurityQuestionPageTracker(page: Any) : AdvPageTracker(
    page,
    "a895.b7994",
    "a895.b7994.c19194",
    "exposure"
) {

    private fun onNextExposure() {
        EventTrack.spmExpose(
            page,
            "a895.b7995.c19195.d34813"
        )
    }

    fun onNextClick() {
        EventTrack.spmClick(
            this.page,
            "a895.b7995.c19195.d34813"
        )
    }

    override fun onPageStart() {
        onNextExposure()
    }
}
