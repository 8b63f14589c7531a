/*
 * Reports a press of the hunt-now banner twice: first as an SPM click tied to the given page, then
 * as a CleverTap banner event.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.tracker

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

object MmpHuntBannerTracker {

    fun trackHuntNow(page:Any){
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.moneyPacket.userMmpHunt.huntNowBtn"
            )
        )
        MmpHuntClevertapTracker().trackMmpHuntBannerPress()
    }

}
