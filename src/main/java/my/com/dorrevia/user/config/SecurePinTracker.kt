/*
 * Base tracker for PIN pages. Subclasses pass in the SPM ids for page view, exposure and the
 * try-again button, and onTryAgainClick reports a click on tryAgainSpmId unless a subclass
 * overrides it.
 */
package my.com.dorrevia.user.config

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

@StabilityInferred(parameters = 0)
abstract class SecurePinTracker(
    page: Any,
    pageViewSpmId: String?,
    exposureSpmId: String?,
    private val tryAgainSpmId: String
) : AdvPageTracker(page, pageViewSpmId, exposureSpmId) {

    open fun onTryAgainClick() {
        EventTrack.spmClick(EventReportItem(page = page, spmId = tryAgainSpmId))
    }

}
