package com.miridex.fv.tracker

import com.miridex.utility.utils.ClevertapEventData
import com.miridex.utility.utils.InHouseTrackerUtil
import com.miridex.utility.utils.SpmEventData

/**
 * This guide uses SPM code FURTHER, but Clevertap page "startTrafficScan", which differs from the
 * "trafficLightScan" page of the scan screen itself.
 */
object AlertFlashingLightTracker {
    fun trackPageExpose(){
        //Hiển thị hướng dẫn cách thức di chuyển khi bắt đầu scan traffic light
        InHouseTrackerUtil.trackSpmExpose(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_FURTHER"))
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("biFaceVerificationView","biFaceVerification",  pageType = "native", pageView = "startTrafficScan"))
    }

    fun trackStartNowClick(){
        //Khi user click vào nút start now
        InHouseTrackerUtil.trackSpmClick(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_FURTHER.startNowBtn"))
        // Guide buttons log "authClick", not "errorClick", and pass six positional arguments, so
        // the flow field keeps its default.
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("authClick","biFaceVerification" ,"button", "startNow","native", "startTrafficScan"))
    }
    fun trackCancelClick(){
        //Khi user click vào nút cancel
        InHouseTrackerUtil.trackSpmClick(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_FURTHER.cancelBtn"))
        // Cancel and back differ only in the last SPM segment and the element name; keep each pair
        // in step.
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("authClick","biFaceVerification" ,"button", "cancel","native", "startTrafficScan"))
    }
    fun trackBackClick(){
        //Khi user click vào nút back
        InHouseTrackerUtil.trackSpmClick(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_FURTHER.backBtn"))
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("authClick","biFaceVerification" ,"button", "back","native", "startTrafficScan"))
    }
}
