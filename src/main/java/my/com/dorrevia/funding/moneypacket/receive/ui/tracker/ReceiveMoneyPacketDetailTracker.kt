/*
 * Tracks the received money packet detail page. Its start is sent to CleverTap, and a footer
 * button click goes to both CleverTap and EventTrack.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class ReceiveMoneyPacketDetailTracker : AdvPageTracker() {

    override fun onPageStart() {
        CleverTapTracker.MoneyPacket.moneyPacketDetailsView()
    }

    fun onFooterCtaClick() {
        CleverTapTracker.MoneyPacket.moneyPacketReceiveDetailFooterCtaClick()
        // page is inherited from AdvPageTracker and is passed as the page of this event.
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGD.MONEYPACKET.LEADERBOARD.CREATEMP.CLICK"
            )
        )
    }
}
