/*
 * Tracks the exit confirmation popup: showing it and tapping continue scan or exit are each logged
 * to SPM and to Clevertap, all under the shared page label "exitFaceVerification".
 */
package com.miridex.fv.tracker

import com.miridex.utility.utils.ClevertapEventData
import com.miridex.utility.utils.InHouseTrackerUtil
import com.miridex.utility.utils.SpmEventData

object AlertLeaveConfirmationTracker {
    fun trackExpose(){
        //Khi hiển thị popup exit
        InHouseTrackerUtil.trackSpmExpose(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_EXIT"))
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("errorPageView","biFaceVerification",null,null,"native","exitFaceVerification","riskAuthentication"))


    }
    fun trackContinue(){
        // Khi user click vào nút continue scan
        InHouseTrackerUtil.trackSpmClick(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_EXIT.continueScanBtn"))
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("errorClick","biFaceVerification","button","continueScan","native","exitFaceVerification","riskAuthentication"))

    }
    fun trackExit(){
        // Khi user click vào nút exit
        InHouseTrackerUtil.trackSpmClick(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_EXIT.exitBtn"))
        // Clevertap gets "exitNow" as the button label while the SPM key ends in exitBtn, so a
        // query for this tap must use a different name in each tracker.
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("errorClick","biFaceVerification","button","exitNow","native","exitFaceVerification","riskAuthentication"))

    }
}
