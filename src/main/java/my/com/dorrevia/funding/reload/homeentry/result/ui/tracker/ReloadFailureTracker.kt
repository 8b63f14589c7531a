/*
 * Reports analytics for the reload failure page across its lifecycle: a CleverTap view event on
 * create, then a page start and a block exposure on start, then a page end on end. The last two
 * events carry the inherited params.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * The start and end events are logged under this id rather than the one passed to AdvPageTracker.
 */
private const val PAGE_SPM_ID_OLD = "a896.b8996"

class ReloadFailureTracker(page: Any) : AdvPageTracker(page, "TNGAPP.RELOAD.RELOAD_FAIL", "TNGAPP.RELOAD.RELOAD_FAIL") {

    override fun onPageCreate() {
        CleverTapTracker.reloadFailView()
    }

    override fun onPageStart() {
        EventTrack.pageOnStart(page, PAGE_SPM_ID_OLD)
        EventTrack.spmExpose(page, "$PAGE_SPM_ID_OLD.c21520", values = params)
    }

    override fun onPageEnd() {
        EventTrack.pageOnEnd(page, PAGE_SPM_ID_OLD, values = params)
    }
}
