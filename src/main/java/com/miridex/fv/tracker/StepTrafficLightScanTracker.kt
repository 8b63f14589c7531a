/*
 * Tracks the traffic light scan screen itself, which is separate from AlertFlashingLightTracker
 * and its "startTrafficScan" page. Showing the screen and tapping back each send one SPM event and
 * one Clevertap event.
 */
package com.miridex.fv.tracker

import com.miridex.utility.utils.ClevertapEventData
import com.miridex.utility.utils.InHouseTrackerUtil
import com.miridex.utility.utils.SpmEventData

object StepTrafficLightScanTracker {
    fun trackPageExpose() {
        //Khi hiển thị màn hình scan traffic light
        InHouseTrackerUtil.trackSpmExpose(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_TRAFFIC_LIGHT"))
        // View events pass pageType and pageView by name and skip the middle arguments, which the
        // click event below fills by position.
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("biFaceVerificationView","biFaceVerification" ,  pageType = "native",pageView = "trafficLightScan"))
    }
    fun trackBackClick(){
        //Khi user click vào nút back
        InHouseTrackerUtil.trackSpmClick(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_TRAFFIC_LIGHT.backBtn"))
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("click","biFaceVerification" ,"button", "back","native", "trafficLightScan"))
    }
}
