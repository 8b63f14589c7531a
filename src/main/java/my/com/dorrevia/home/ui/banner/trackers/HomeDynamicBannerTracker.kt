/*
 * Reports carousel banner exposures and clicks to two sinks, the app's EventTrack SPM tracking and
 * CleverTap events. Both public methods share private helpers that switch on the AdContent variant
 * to pick a type label, an SPM property key and an ID, so CleverTap and GAM banners yield matching
 * records in both sinks. The constructor's page tags each SPM event.
 */
package my.com.dorrevia.home.ui.banner.trackers

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import com.vn.velretra.sdk.ads.AdContent
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.internal.putIfNonNull
import my.com.dorrevia.common.util.toValidString

class HomeDynamicBannerTracker(
    private val context: Context,
    private val page: Any
) {

    /**
     * This when has no else branch, so AdContent variants must all be covered; a new variant
     * breaks compilation here and in the two helpers below.
     */
    private fun getBannerId(banner: AdContent): String {
        return when(banner){
            is AdContent.CleverTap -> toValidString(banner.ad.unitID)
            is AdContent.GamNative -> toValidString(banner.ad.customFormatId)
        }
    }

    private fun getBannerType(banner: AdContent): String {
        return when(banner){
            is AdContent.CleverTap -> "Clevertap"
            is AdContent.GamNative -> "GAM"
        }
    }

    private fun getSpmProperty(banner: AdContent): String {
        return when(banner){
            is AdContent.CleverTap -> "ctCampaign"
            is AdContent.GamNative -> "gamAdid"
        }
    }

    /**
     * For a GAM banner the SPM ID ends in exposure.GAM and appData maps gamAdid to the custom
     * format ID.
     */
    fun exposeHomepageCarouselBanner(
        banner: AdContent
    ) {
        EventTrack.spmExpose(
            EventReportItem(
                page = page,
                spmId = "TNGAPP.HOME.homepageCarousel.exposure.${getBannerType(banner)}",
                appData = mapOf(
                    getSpmProperty(banner) to getBannerId(banner)
                )
            )
        )

        val properties = hashMapOf<String, Any>()
        properties.putIfNonNull("appModule", "homepage")
        properties.putIfNonNull("expName", "homepageCarouselBanner")
        properties.putIfNonNull("bannerType", getBannerType(banner))
        properties.putIfNonNull("bannerID", getBannerId(banner))

        // When getDefaultInstance returns null the CleverTap event is skipped, though the SPM
        // event above was already sent.
        CleverTapAPI.getDefaultInstance(context)?.pushEvent(
            "homepageCarouselBannerExp",
            properties
        )
    }

    /**
     * Same as exposure except the click SPM path, a clickName key instead of expName, and the
     * click event name.
     */
    fun homepageCarouselBannerClick(
        banner: AdContent
    ) {
        EventTrack.spmClick(
            EventReportItem(
                page = page,
                spmId = "TNGAPP.HOME.homepageCarousel.click.${getBannerType(banner)}",
                appData = mapOf(
                    getSpmProperty(banner) to getBannerId(banner)
                )
            )
        )

        val properties = hashMapOf<String, Any>()
        properties.putIfNonNull("appModule", "homepage")
        properties.putIfNonNull("clickName", "homepageCarouselBanner")
        properties.putIfNonNull("bannerType", getBannerType(banner))
        properties.putIfNonNull("bannerID", getBannerId(banner))

        CleverTapAPI.getDefaultInstance(context)?.pushEvent(
            "homepageCarouselBannerClick",
            properties
        )
    }
}
