package my.com.dorrevia.user.config

import com.clevertap.android.sdk.CleverTapAPI

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class AppProtectionActivityTracker(private val cleverTapAPI:CleverTapAPI? = getDefaultCleverTapApi()) {

    /**
     * screen view track event
     * @param protectOffFlow true when the user is turning app protection off, false when turning it on
     */

    fun onPageStart(protectOffFlow:Boolean){
        // With no CleverTap instance, this push is skipped but the spm exposure below is still
        // sent.
        cleverTapAPI?.pushEvent("appProtectView", mapOf(
            "appModule" to "appProtect",
            "pageType" to "native",
            "pageView" to if(protectOffFlow) "appProtectOn" else "appProtectOff"
        ))
        // The flag picks the spm id, so the on and off screens are counted separately under
        // bizCode "appProtect".
        EventTrack.spmExpose(EventReportItem(spmId = if(protectOffFlow) "TNGAPP.APPPROTECT.APP_PROTECT_ON" else "TNGAPP.APPPROTECT.APP_PROTECT_OFF",
            bizCode = "appProtect"))
    }

    /**
     * The pageView value and the spm button id both follow the flag, as in onPageStart.
     */
    fun onConsentClick(protectOffFlow:Boolean){
        cleverTapAPI?.pushEvent("consentClick", mapOf(
            "appModule" to "appProtect",
            "clickType" to "button",
            "pageView" to if(protectOffFlow) "appProtectOn" else "appProtectOff",
            "clickName" to "enable",
            "pageType" to "native"
        ))
        EventTrack.spmClick(EventReportItem(spmId = if(protectOffFlow) "TNGAPP.APPPROTECT.APP_PROTECT_ON.disableBtn" else "TNGAPP.APPPROTECT.APP_PROTECT_OFF.enableBtn"
            ,bizCode = "appProtect"))
    }
}
