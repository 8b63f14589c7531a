/*
 * Reports click events from one page through EventTrack, with the same identifier passed to
 * AdvPageTracker as both of its string arguments. Each public method sends one spmClick for one
 * control key.
 */
package my.com.dorrevia.funding.reload.autoreload.tracker

import android.text.TextUtils
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class InfoPageTracker(page: Any) : AdvPageTracker(page, AUTO_RELOAD_MAIN, AUTO_RELOAD_MAIN) {

    companion object {
        const val AUTO_RELOAD_MAIN= "TNGAPP.AUTO_RELOAD.MAIN"
        const val LEARN_MORE_BTN = "TNGAPP.AUTO_RELOAD.MAIN.TnTHelpCenterBtn"
        const val AUTO_RELOAD_MAIN_EDIT_BTN = "TNGAPP.AUTO_RELOAD.MAIN.EditBtn"
        const val AUTO_RELOAD_MAIN_ACTIVATE_TOGGLE = "TNGAPP.AUTO_RELOAD.MAIN.ActivateToggle"
    }

    fun onLearnMoreClick() {
        // Unlike the other two methods, this one wraps page and key in an EventReportItem and
        // passes no "clicked" label or map.
        EventTrack.spmClick(EventReportItem(page, LEARN_MORE_BTN))
    }

    fun editButtonClicked() {
        EventTrack.spmClick(page, AUTO_RELOAD_MAIN_EDIT_BTN, "clicked")
    }

    fun switchClicked(state: String) {
        val map = HashMap<String, String>()
        // A null or empty state is left out, so the click is still sent, only with an empty map.
        if (!TextUtils.isEmpty(state)) {
            map["State"] = state
        }
        EventTrack.spmClick(page, AUTO_RELOAD_MAIN_ACTIVATE_TOGGLE, "clicked", map)
    }
}
