/*
 * Reports ad lifecycle events to EventTrack, each tagged with bizCode "ads" and an spm id taken
 * from the AdEventConfig given at construction. Subclasses only supply the config; ad opens and
 * load errors are sent as behaviour events, while a close click is sent as an spm click.
 */
package my.com.dorrevia.common.aliservice.googleads.tracker

import com.google.android.gms.ads.LoadAdError
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.toValidString

/**
 * BaseGoogleAdEventTracker
 *
 * bigdata track
 *
 * */
abstract class BaseGoogleAdEventTracker(
    private val config: AdEventConfig,
) {

    fun onAdsOpened() {
        EventTrack.behaviour(
            EventReportItem(
                spmId = config.openedSpmId,
                bizCode = "ads",
            )
        )
    }

    fun onCloseAdsClicked() {
        EventTrack.spmClick(
            EventReportItem(
                spmId = config.closeSpmId,
                bizCode = "ads",
            )
        )
    }

    /**
     * onLoadAdsError
     *
     * @param adError : LoadAdError
     *
     * */
    fun onLoadAdsError(adError: LoadAdError) {
        // The error code and message are converted with toValidString and attached as appData, so
        // the load-error event carries why the load failed.
        val gaErrorMap = mapOf(
            "errorCode" to adError.code.toValidString(),
            "message" to adError.message.toValidString()
        )
        EventTrack.behaviour(
            EventReportItem(
                spmId = config.loadErrorSpmId,
                bizCode = "ads",
                appData = gaErrorMap
            )
        )
    }
}
