/*
 * Reports the popup shown when a new campaign design is unlocked: an exposure that carries the
 * number of collected designs, and a click on its view-collection button. Each method sends one
 * CleverTap event and one SPM event built from the inherited page, which defaults to
 * moneyPacketReceive.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class CampaignNewDesignUnlockedTracker(page: Any? = "moneyPacketReceive") : AdvPageTracker(page) {

    fun onPageExpose(collectedDesignCount: Int) {
        CleverTapTracker.MoneyPacket.moneyPacketCampaignNewDesignUnlockedExposure(collectedDesignCount)
        // The design count goes only to CleverTap; the SPM item carries just the page and a fixed
        // code.
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGD.MONEYPACKET.MONEYPACKETRECEIVE.CAMPAIGNPOPUP.EXPOSURE",
            )
        )
    }

    /**
     * The click is sent through spmClick, so it is logged with the click kind.
     */
    fun onViewCollectionCtaClick() {
        CleverTapTracker.MoneyPacket.moneyPacketCampaignViewCollectionCtaClick()
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGD.MONEYPACKET.MONEYPACKETRECEIVE.CAMPAIGNPOPUP.CLICK",
            )
        )
    }
}
