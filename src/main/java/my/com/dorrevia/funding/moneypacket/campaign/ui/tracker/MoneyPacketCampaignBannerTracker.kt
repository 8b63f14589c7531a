/*
 * Logs the collection-campaign banner on the money packet main page. Its exposure is sent when the
 * page is created, and its button click is logged as one of two event pairs, chosen by the
 * caller's flag. Each pair goes to both CleverTap and SPM.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class MoneyPacketCampaignBannerTracker(page: Any? = "moneyPacketMain") : AdvPageTracker(page) {

    /**
     * The exposure is tied to page creation and runs after the parent's handling, so callers never
     * send it themselves.
     */
    override fun onPageCreate() {
        super.onPageCreate()
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGD.MONEYPACKET.MONEYPACKETMAIN.COLLECTIONCAMPAIGN.EXPOSURE"
            )
        )
    }

    fun bannerCtaClick(isClaimingReward: Boolean) {
        // True logs the claim-reward pair and false logs the view-collection pair; no other path
        // exists.
        if (isClaimingReward) {
            CleverTapTracker.MoneyPacket.campaignBannerClaimRewardClick()
            EventTrack.spmClick(
                EventReportItem(
                    page,
                    "TNGD.MONEYPACKET.MONEYPACKETMAIN.COLLECTIONREWARDCLAIM.CLICK"
                )
            )
        } else {
            CleverTapTracker.MoneyPacket.campaignBannerViewCollectionPageClick()
            EventTrack.spmClick(
                EventReportItem(
                    page,
                    "TNGD.MONEYPACKET.MONEYPACKETMAIN.COLLECTIONCAMPAIGN.CLICK"
                )
            )
        }
    }



}
