/*
 * Reports exposure, page start, page end and the "get now" click for the credit upsell pop-up
 * through EventTrack. The page comes from PageTracker. Each method reports nothing when that page
 * is null. The events always use the PAGE and GET_NOW_BTN_CLICK constants, even when a different
 * spmId is passed to the constructor.
 */
package my.com.dorrevia.home.dialogs.credits.trackers

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker

@VisibleForTesting
class SpmTracker(page: Any, spmId: String = PAGE) :
    PageTracker(page, spmId, spmId) {

    companion object SpmId {
        const val PAGE = "TNGAPP.REVOLVING_CREDIT.HOMEPAGE_EXPLORE_POP_UP"

        const val GET_NOW_BTN_CLICK = "TNGAPP.REVOLVING_CREDIT.HOMEPAGE_EXPLORE_POP_UP.GetNowBtn"
    }

    fun onPageStart() {
        // The exposure is sent before pageOnStart, so it is recorded for the same page object that
        // the start event uses.
        page?.let {
            EventTrack.spmExpose(EventReportItem(it, PAGE))
            EventTrack.pageOnStart(it, PAGE)
        }
    }

    fun onPageEnd() {
        page?.let {
            EventTrack.pageOnEnd(EventReportItem(it, PAGE))
        }
    }

    fun getNowClick() {
        page?.let { EventTrack.spmClick(EventReportItem(it, GET_NOW_BTN_CLICK)) }
    }
}
