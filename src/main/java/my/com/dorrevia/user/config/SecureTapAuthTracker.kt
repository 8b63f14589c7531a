/*
 * Tracks the SecureTap menu page. On create it reports a fixed exposure SPM id and a menu-view
 * CleverTap event, and each request click reports both an SPM click and a CleverTap event.
 */
package my.com.dorrevia.user.config

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

@StabilityInferred(parameters = 0)
class SecureTapAuthTracker(page: Any) : AdvPageTracker(page) {

    override fun onPageCreate() {
        super.onPageCreate()
        EventTrack.spmExpose(
            EventReportItem(
                page = page, spmId = "TNGAPP.SECURETAP.MENU.Exposure"
            )
        )
        CleverTapTracker.SecureTap.secureTapMenuView()
    }


    /**
     * txnType becomes the last SPM segment unchanged, so "ABC" yields TNGAPP.SECURETAP.MENU.ABC.
     * The same string is passed to CleverTap.
     */
    fun requestClick(txnType: String) {
        EventTrack.spmClick(
            EventReportItem(
                page = page, spmId = "TNGAPP.SECURETAP.MENU.${txnType}"
            )
        )
        CleverTapTracker.SecureTap.secureTapMenuClick(txnType)
    }
}
