/*
 * Sends analytics events to CleverTapTracker for the DuitNow PTA guide: one page view and two
 * button clicks, all tagged with appModule "duitnowpta". Each method builds its own map and pushes
 * once, and the class holds no state, so calls can come in any order.
 */
package my.com.dorrevia.funding.transfers.pages.transfer.tracker

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker

@StabilityInferred(parameters = 1)
class DuitnowGuideTracker {

    fun guidPageExposure() {
        CleverTapTracker.push(
            "reloadPageView",
            mapOf(
                "appModule" to "duitnowpta",
                "pageView" to "transferSteps",
            )
        )
    }

    /**
     * Both click events share pageView "dnFeature" and differ only in clickName, which is what
     * tells the CTA and video clicks apart.
     */
    fun trackCta() {
        CleverTapTracker.push(
            "click",
            mapOf(
                "appModule" to "duitnowpta",
                "pageView" to "dnFeature",
                "clickType" to "button",
                "clickName" to "viewptasteps"
            )
        )
    }

    fun trackYoutube() {
        CleverTapTracker.push(
            "click",
            mapOf(
                "appModule" to "duitnowpta",
                "pageView" to "dnFeature",
                "clickType" to "button",
                "clickName" to "watchdnstep"
            )
        )
    }
}
