package my.com.dorrevia.payment.nearme

import android.app.Activity
import my.com.dorrevia.common.model.TrackData
import my.com.dorrevia.common.utility.TrackerUtility

/**
 * Business tracking of the near-me payment result pages, in the near-me trackers' form: a "view"
 * event with the NearMe app module and the page's name.
 */
object NearMeTracker {

    const val PAGE_PAYMENT_FAILURE = "nearMePaymentFailurePage"

    /** Sends the page view of the near-me payment failure screen. */
    fun onViewPaymentFailureScreen(page: Activity) {
        TrackerUtility.businessTrack(
            TrackData(
                page.javaClass.simpleName, "", "view",
                mapOf("appModule" to "NearMe", "pageView" to PAGE_PAYMENT_FAILURE)
            )
        )
    }
}
