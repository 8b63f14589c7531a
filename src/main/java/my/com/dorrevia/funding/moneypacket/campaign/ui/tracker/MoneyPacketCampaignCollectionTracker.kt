/*
 * Logs the campaign collection page: a page exposure with the collected design count, the main
 * button click, and the reward popup's use-reward click. Each method calls CleverTap first and
 * then SPM with the page from AdvPageTracker.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * Unlike the other trackers here, page is non-null Any, so a null page cannot be passed.
 */
class MoneyPacketCampaignCollectionTracker(
    page: Any = "moneyPacketCollectionPage",
) : AdvPageTracker(page) {

    /**
     * Both branches log through spmClick; callers must pass the claiming state the button showed.
     */
    fun onCtaClick(isClaiming: Boolean) {
        // True logs the claim-money-packet codes and false logs the create-money-packet codes.
        if (isClaiming) {
            CleverTapTracker.MoneyPacket.moneyPacketCampaignCollectionCtaClaimRewardClick()
            EventTrack.spmClick(
                EventReportItem(
                    page,
                    "TNGD.MONEYPACKET.COLLECTIONPAGE.CLAIMMP.CLICK",
                )
            )
        } else {
            CleverTapTracker.MoneyPacket.moneyPacketCampaignCollectionCtaCreateRandomClick()
            EventTrack.spmClick(
                EventReportItem(
                    page,
                    "TNGD.MONEYPACKET.COLLECTIONPAGE.CREATEMP.CLICK",
                )
            )
        }
    }

    /**
     * Only CleverTap receives collectedDesignCount; SPM gets the fixed exposure code.
     */
    fun onPageExpose(collectedDesignCount: Int) {
        CleverTapTracker.MoneyPacket.moneyPacketCampaignCollectionExposure(collectedDesignCount)
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGD.MONEYPACKET.COLLECTIONPAGE.EXPOSURE",
            )
        )
    }

    /**
     * The SPM code belongs to the reward popup even though page still names the collection page.
     */
    fun onUseReward() {
        CleverTapTracker.MoneyPacket.moneyPacketCampaignCollectionUseRewardClick()
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGD.MONEYPACKET.REWARDPOPUP.CLAIMREWARD.CLICK",
            )
        )
    }
}
