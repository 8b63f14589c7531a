/*
 * Sends CleverTap "click" events for the homepage SOS toll suspended and pending payment banners
 * and the SOS balance main icon. Each method pushes a fixed map in which only clickName differs.
 */
package my.com.dorrevia.home.control.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker

object ChecklistTracker {
    /**
     * Tracking when SOS toll suspended payment banner clicked
     */
    fun onSuspendedPaymentBannerClick(){
        // appModule and pageView are both "homepage", so clickName is what tells these events
        // apart within the shared "click" event.
        val eventParamsClevertap: MutableMap<String, String> = hashMapOf(
            "appModule" to "homepage",
            "pageView" to "homepage",
            "clickName" to "sostollsuspaymentbanner"
        )
        CleverTapTracker.push("click", eventParamsClevertap)
    }

    /**
     * Tracking when SOS toll pending payment banner clicked
     */
    fun onPendingPaymentBannerClick(){
        val eventParamsClevertap: MutableMap<String, String> = hashMapOf(
            "appModule" to "homepage",
            "pageView" to "homepage",
            "clickName" to "sostollpendingpaymentbanner"
        )
        CleverTapTracker.push("click", eventParamsClevertap)
    }

    /**
     * Tracking when SOS balance main icon clicked
     */
    fun onSosBalanceIconClick() {
        // This click name differs from the header icon's "sosbalancecaricon" in HeaderIconTracker,
        // keeping the two SOS balance icons separable.
        val eventParamsClevertap: MutableMap<String, String> = hashMapOf(
            "appModule" to "homepage",
            "pageView" to "homepage",
            "clickName" to "sosbalancemainicon"
        )
        CleverTapTracker.push("click", eventParamsClevertap)
    }
}
