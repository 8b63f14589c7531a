/*
 * Tracks the device-scan consent bottom sheet. It sends each button tap both as an SPM click and
 * as a CleverTap click event, and sends a CleverTap "permissionView" event when the page starts.
 * All CleverTap events share the same base properties.
 */
package my.com.dorrevia.home.consent.ui

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushClickEvent
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.view.AdvPageTracker

internal class DeviceScanConsentBottomSheetTracker(
    private val cleverTapAPI: CleverTapAPI? = getDefaultCleverTapApi(),
) : AdvPageTracker(
    page = "DeviceScanConsentBottomSheet",
    pageViewSpmId = "TNGAPP.PERMISSIONVIEW.MALWARE_SCAN_CONSENT_POP_UP",
) {
    /**
     * Builds a new HashMap on every call, so the "clickType" entry that the click handlers add
     * never leaks into the page-start event or into a later click.
     */
    private fun getBasicMap() = hashMapOf<String, Any>(
        "appModule" to "malwareScan",
        "pageType" to "native",
        "pageView" to "malwareScanConsentPopUp",
    )

    fun onAgreeClick() {
        // The SPM id is the page's pageViewSpmId with ".allowBtn" added. The CleverTap event below
        // is named "allow", not "agree".
        EventTrack.spmClick(page, "TNGAPP.PERMISSIONVIEW.MALWARE_SCAN_CONSENT_POP_UP.allowBtn")
        val props = getBasicMap().apply {
            put("clickType", "button")
        }

        cleverTapAPI.pushClickEvent("allow", props)
    }

    fun onCancelClick() {
        EventTrack.spmClick(page, "TNGAPP.PERMISSIONVIEW.MALWARE_SCAN_CONSENT_POP_UP.cancelBtn")
        val props = getBasicMap().apply {
            put("clickType", "button")
        }

        cleverTapAPI.pushClickEvent("cancel", props)
    }

    /**
     * Sends only the base properties, with no "clickType", so page views can be told apart from
     * button taps.
     */
    override fun onPageStart() {
        cleverTapAPI.pushCustomEvent("permissionView", getBasicMap())
    }
}
