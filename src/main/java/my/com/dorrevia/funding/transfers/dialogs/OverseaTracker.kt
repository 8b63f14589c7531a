/*
 * Reports analytics for the overseas high-traffic popup, under the page id passed to the base
 * tracker. Page creation pushes a CleverTap exposure event. A primary button click pushes a
 * CleverTap click event named "close" and also an SPM click event.
 */
package my.com.dorrevia.funding.transfers.dialogs

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class OverseaTracker(page: Any) : AbsImageTipsDialogTracker(
    page, "TNGAPP.TRANSFER.Overseas_HighTraffic_PopUp"
) {
    override fun onPageCreate() {
        CleverTapTracker.push(
            "p2pExposure", mapOf(
                "appModule" to "p2p",
                "pageView" to "p2pOverseasTpsPopUp"
            )
        )
    }

    override fun onPrimaryBtnClick() {
        CleverTapTracker.push(
            "click",
            mapOf(
                "appModule" to "p2p",
                "pageView" to "p2pOverseasTpsPopUp",
                "clickType" to "button",
                "clickName" to "close"
            )
        )
        // The SPM click id is the base page id with a ".Closebtn" suffix added.
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.TRANSFER.Overseas_HighTraffic_PopUp.Closebtn"))
    }

}
