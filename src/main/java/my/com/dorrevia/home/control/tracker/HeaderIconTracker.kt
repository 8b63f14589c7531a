/*
 * Sends a CleverTap "click" event when the SOS balance header icon is tapped, using clickName
 * "sosbalancecaricon" to keep it apart from the checklist main icon.
 */
package my.com.dorrevia.home.control.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker

object HeaderIconTracker {
    /**
     * Tracking when SOS balance header icon clicked
     */
    fun onSosBalanceIconClick() {
        val eventParamsClevertap: MutableMap<String, String> = hashMapOf(
            "appModule" to "homepage",
            "pageView" to "homepage",
            "clickName" to "sosbalancecaricon"
        )
        CleverTapTracker.push("click", eventParamsClevertap)
    }
}
