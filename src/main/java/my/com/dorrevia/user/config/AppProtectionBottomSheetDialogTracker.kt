/*
 * Tracks the bottom sheet that asks whether to turn app protection off. The exposure spm id is
 * passed to AdvPageTracker's constructor. Each button reports a click to EventTrack, tagged with
 * that exposure id under ExposureEvent, and a consentClick to CleverTap. The CleverTap client may
 * be null and goes through the pushCustomEvent extension.
 */
package my.com.dorrevia.user.config

import com.clevertap.android.sdk.CleverTapAPI

import java.util.HashMap

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class AppProtectionBottomSheetDialogTracker(private val cleverTapAPI:CleverTapAPI? = getDefaultCleverTapApi())
    : AdvPageTracker("AppProtectionBottomSheetDialog", exposureSpmId = "TNGAPP.APPPROTECT.TURN_OFF_APP_PROTECT") {

    fun onKeepOnClick(){
        EventTrack.spmClick(EventReportItem(spmId = "TNGAPP.APPPROTECT.TURN_OFF_APP_PROTECT.keepBtn",
            appData = mapOf("ExposureEvent" to "TNGAPP.APPPROTECT.TURN_OFF_APP_PROTECT")))
        // Because basicMap builds a new map each time it is read, the clickName added here cannot
        // leak into the page view or the other button's event.
        cleverTapAPI.pushCustomEvent("consentClick", basicMap.apply { put("clickName", "keepAppProtect") })
    }

    fun onDisableClick(){
        EventTrack.spmClick(EventReportItem(spmId = "TNGAPP.APPPROTECT.TURN_OFF_APP_PROTECT.disableeBtn",
            appData = mapOf("ExposureEvent" to "TNGAPP.APPPROTECT.TURN_OFF_APP_PROTECT")))

        cleverTapAPI.pushCustomEvent("consentClick", basicMap.apply { put("clickName", "turnOff") })
    }

    override fun onPageStart() {
        // The page view is sent with only the three base keys, with no clickName.
        cleverTapAPI.pushCustomEvent("permissionView", basicMap)
    }

    // a fresh map on every access
    val basicMap: HashMap<String, Any>
        get() = hashMapOf(
            "appModule" to "appProtect",
            "pageType" to "native",
            "pageView" to "turnOffAppProtect"
        )
}
