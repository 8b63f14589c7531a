/*
 * Tracks the close-up scan screen, sending one SPM event and one Clevertap event when it appears
 * and again when its back button is tapped.
 */
package com.miridex.fv.tracker

import com.miridex.utility.utils.ClevertapEventData
import com.miridex.utility.utils.InHouseTrackerUtil
import com.miridex.utility.utils.SpmEventData

object StepCloseUpTracker {
    fun trackPageExpose(){
        //Khi hiển thị màn hình close up
        InHouseTrackerUtil.trackSpmExpose(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_CLOSE_UP"))
        // This pageView and the sixth argument of the back-click event below are the same
        // "closeUpScan" string, which ties both events to this screen.
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("biFaceVerificationView","biFaceVerification" ,  pageType = "native",pageView = "closeUpScan"))
    }
    fun trackBackClick(){
        //Khi user click vào nút back
        InHouseTrackerUtil.trackSpmClick(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_CLOSE_UP.backBtn"))
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("authClick","biFaceVerification" ,"button", "back","native", "closeUpScan"))
    }
}
