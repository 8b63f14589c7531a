package my.com.dorrevia.home.viewmodel

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.toValidString

class GamBannerAdListener internal constructor() : AdListener() {
    /**
     * Code to be executed when an ad request fails.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Both values go through toValidString before they are put into the tracking parameters.
        val extParam = mapOf(
            "errorCode" to toValidString(adError.code),
            "message" to toValidString(adError.message)
        )
        // The failure event passes this listener as its source and carries the error code and
        // message.
        EventTrack.behaviour(
            EventReportItem(
                this,
                "TNGAPP.HOME.GAMBANNER.LOADERROR",
                "ads",
                extParam
            )
        )
    }

    /**
     * Code to be executed when an ad opens an overlay that
     * covers the screen.
     */
    override fun onAdOpened() {
        super.onAdOpened()
        // The opened event passes a null source and no extra parameters, unlike the failure event.
        EventTrack.behaviour(
            EventReportItem(
                null,
                "TNGAPP.HOME.GAMBANNER.OPENED",
                "ads"
            )
        )
    }
}
