/*
 * Page tracker for the hunt list. AdvPageTracker handles the page view SPM reporting, and this
 * class adds a CleverTap exposure on each page start plus one click report.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.tracker

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class MmpHuntSpmTracker(page: Any):AdvPageTracker(page, pageViewSpmId = "TNGAPP.moneyPacket.userMmpHunt") {

    private val tracker = MmpHuntClevertapTracker()

    override fun onPageStart() {
        super.onPageStart()
        tracker.trackMmpHuntExpose()
    }

    /**
     * Sends the huntNowBtn2 SPM click, then the CleverTap Q&A button event.
     */
    fun trackHuntNow(){
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.moneyPacket.userMmpHunt.huntNowBtn2"
            )
        )
        tracker.trackMmpHuntQnaButton()
    }
}
