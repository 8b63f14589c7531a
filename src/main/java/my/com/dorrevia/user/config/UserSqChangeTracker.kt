/*
 * Tracks security-question change events for a page that is registered with the base tracker under
 * the a1117.b9598 spm prefix. The change click, success and reset-error events each extend that
 * prefix with their own segments. Each event builds fresh entry parameters when it is sent.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.EventTrackHelper
import my.com.dorrevia.common.view.AdvPageTracker

internal class UserSqChangeTracker(page: Any) :
    AdvPageTracker(page, "a1117.b9598") {

    fun onQuestionChangeClick() {
        EventTrack.spmClick(
            page,
            "a1117.b9598.c23052.d42787",
            "clicked",
            EventTrackHelper.buildEntryParams()
        )
    }

    fun onQuestionSuccess() {
        EventTrack.spmExpose(
            page,
            "a1117.b9598.c23127",
            "exposure",
            EventTrackHelper.buildEntryParams()
        )
    }

    fun onResetSQError() {
        EventTrack.spmExpose(
            page,
            "a1117.b9598.c23128",
            "exposure",
            EventTrackHelper.buildEntryParams()
        )
    }

    /**
     * The base end handling runs first, and then the page end is reported under the same
     * a1117.b9598 prefix.
     */
    override fun onPageEnd() {
        super.onPageEnd()
        EventTrack.pageOnEnd(
            page,
            "a1117.b9598",
            "pageEnd",
            EventTrackHelper.buildEntryParams()
        )
    }
}
