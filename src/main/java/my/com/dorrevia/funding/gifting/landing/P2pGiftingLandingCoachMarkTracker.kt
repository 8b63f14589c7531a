/*
 * Reports clicks on the gifting landing coach marks to two trackers: a CleverTap custom event and
 * an SPM click whose code names the step.
 */
package my.com.dorrevia.funding.gifting.landing

import com.clevertap.android.sdk.CleverTapAPI

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class P2pGiftingLandingCoachMarkTracker(
    private val page: Any,
    private val cleverTapAPI: CleverTapAPI? = getDefaultCleverTapApi()
) {
    fun onStepClick(position: Int) {
        // Position 0 maps to step 1, and every other position, including negative ones or values
        // past 1, maps to step 2.
        val stepIndex = if (position == 0) "COACHMARK1" else "COACHMARK2"
        val stepEventId = if (position == 0) "coachmarkStep1" else "coachmarkStep2"
        cleverTapAPI.pushCustomEvent(
            eventName = "giftingClick",
            map = hashMapOf(
                "appModule" to "gifting",
                "pageView" to "gifthubLandingPage",
                "clickName" to stepEventId
            )
        )
        // The SPM code ends in COACHMARK1 or COACHMARK2 from the same position check as the
        // CleverTap click name.
        EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.LANDING.${stepIndex}"))
    }
}
