/*
 * Reports clicks on the DuitNow reload page. Most clicks go both to SPM, under ids below
 * TNGAPP.FUNDING.MAIN_DUITNOWT, and to the matching CleverTap event.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.tracker

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class DuitNowReloadFragmentTracker(page: Any) : AdvPageTracker(page) {
    fun onBankClicked(bicCode: String?) {
        // Kotlin string concatenation turns a null bicCode into the text "null" in the SPM id,
        // while the CleverTap event leaves the key out.
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.FUNDING.MAIN_DUITNOWT." + bicCode))
        DuitNowReloadCtTracker.onDuitNowReloadBankClicked(bicCode)
    }

    /**
     * Reported to CleverTap only, with no SPM click.
     */
    fun onCopyClicked() {
        DuitNowReloadCtTracker.onDuitNowIdCopyClicked()
    }

    fun onGuideClicked() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.FUNDING.MAIN_DUITNOWT.YouTube"))
        DuitNowReloadCtTracker.onDuitNowGuideClicked()
    }

    fun onReloadNowClicked() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.FUNDING.MAIN_DUITNOWT.SelectBank"))
        DuitNowReloadCtTracker.onDuitNowReloadNowClicked()
    }
}
