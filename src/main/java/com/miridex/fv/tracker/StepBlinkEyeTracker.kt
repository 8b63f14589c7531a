/*
 * Tracks the blink-eye scan screen: showing it is sent as an SPM exposure and a Clevertap view,
 * and pressing its back button as an SPM click and a Clevertap authClick.
 */
package com.miridex.fv.tracker

import com.miridex.utility.utils.ClevertapEventData
import com.miridex.utility.utils.InHouseTrackerUtil
import com.miridex.utility.utils.SpmEventData

object StepBlinkEyeTracker {
    fun trackPageExpose(){
        //Khi screen chụp chớp mắt được hiển thị
        InHouseTrackerUtil.trackSpmExpose(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_BLINK"))
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("biFaceVerificationView","biFaceVerification" ,  pageType = "native",pageView = "blinkEyeScan"))
    }
    fun trackBackClick(){
        // Khi user click vào nút back
        InHouseTrackerUtil.trackSpmClick(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_BLINK.backBtn"))
        // Unlike the error popups, step-screen clicks pass six arguments and no
        // "riskAuthentication" value.
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("authClick","biFaceVerification" ,"button", "back","native", "blinkEyeScan"))
    }
}
