/*
 * Reports the consent page's view and its two button clicks to CleverTap and to EventTrack. Both
 * click methods push a click event with a "button" click type, then an SPM click built from the
 * page's SPM id.
 */
package my.com.dorrevia.home.consent.ui

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushClickEvent
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.view.AdvPageTracker

class DeviceScanConsentActivityTracker(private val cleverTapAPI: CleverTapAPI? = getDefaultCleverTapApi()) :
    AdvPageTracker("DeviceScanConsentActivity", pageViewSpmId = "TNGAPP.PERMISSIONVIEW.MALWARE_SCAN_CONSENT") {

    /**
     * A getter, so each access builds a fresh map; adding clickType to one copy never leaks into
     * the page view event.
     */
    private val basicCtMap: HashMap<String, Any>
        get() = hashMapOf(
            "appModule" to "malwareScan",
            "pageType" to "native",
            "pageView" to "malwareScanConsent"
        )

    fun onAgreeClick() {
        cleverTapAPI.pushClickEvent("allow", basicCtMap.apply {
            this["clickType"] = "button"
        })
        EventTrack.spmClick(page, "TNGAPP.PERMISSIONVIEW.MALWARE_SCAN_CONSENT.allowBtn")
    }

    fun onCancelClick() {
        cleverTapAPI.pushClickEvent("cancel", basicCtMap.apply {
            this["clickType"] = "button"
        })
        EventTrack.spmClick(page, "TNGAPP.PERMISSIONVIEW.MALWARE_SCAN_CONSENT.cancelBtn")
    }

    /**
     * Sends the base map, without clickType, as the page-view event.
     */
    override fun onPageStart() {
        cleverTapAPI.pushCustomEvent("permissionView", basicCtMap)
    }
}
