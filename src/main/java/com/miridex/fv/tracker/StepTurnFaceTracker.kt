/*
 * Tracks the left-right turn face screen: showing it sends an SPM exposure and a Clevertap view,
 * and pressing back sends an SPM click and a Clevertap authClick.
 */
package com.miridex.fv.tracker

import com.miridex.utility.utils.ClevertapEventData
import com.miridex.utility.utils.InHouseTrackerUtil
import com.miridex.utility.utils.SpmEventData

object StepTurnFaceTracker {
    fun trackPageExpose(){
        //Khi hiển thi màn hình left-right turn face
        InHouseTrackerUtil.trackSpmExpose(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_LEFT_RIGHT"))
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("biFaceVerificationView","biFaceVerification" ,  pageType = "native",pageView = "turnFaceScan"))

    }
    fun trackBackClick(){
        //Khi user click vào nút back
        InHouseTrackerUtil.trackSpmClick(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_LEFT_RIGHT.backBtn"))
        // SPM names this screen FACE_VERIFICATION_LEFT_RIGHT while Clevertap calls it
        // "turnFaceScan", so renaming it in one tracker leaves the other unchanged.
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("authClick","biFaceVerification" ,"button", "back","native", "turnFaceScan"))
    }
}
