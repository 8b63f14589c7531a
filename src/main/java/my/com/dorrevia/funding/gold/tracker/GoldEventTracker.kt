/*
 * Reports gold banner and CTA clicks to analytics. Each method sends the same click to two
 * channels: the CleverTap gold packet tracker and an SPM click event with a fixed id.
 */
package my.com.dorrevia.funding.gold.tracker

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

@StabilityInferred(1)
class GoldEventTracker {


    fun goldBannerCloseClick() {
        CleverTapTracker.GoldPacket.goldBannerCloseClick()
        EventTrack.spmClick(EventReportItem(spmId = "TNGD.MONEYPACKET.DISMISSGOLDBANNER.CLICK"))

    }

    fun goldBannerCtaClick() {
        CleverTapTracker.GoldPacket.goldBannerCtaClick()
        EventTrack.spmClick(EventReportItem(spmId = "TNGD.MONEYPACKET.GOLDBANNER.CLICK"))
    }

    fun goldCtaClick() {
        CleverTapTracker.GoldPacket.goldCtaClick()
        EventTrack.spmClick(EventReportItem(spmId = "TNGD.MONEYPACKET.GOLDCTA.CLICK"))
    }

    /**
     * The CleverTap call here is the banner start-now event, while the SPM id is GOLDSTARTNOW
     * without the banner part.
     */
    fun goldStartNowClick() {
        CleverTapTracker.GoldPacket.goldBannerStartNowClick()
        EventTrack.spmClick(EventReportItem(spmId = "TNGD.MONEYPACKET.GOLDSTARTNOW.CLICK"))
    }

}
