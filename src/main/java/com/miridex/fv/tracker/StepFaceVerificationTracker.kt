/*
 * Tracks the face compare screen: appearing and pressing back each send one SPM event keyed under
 * FACE_COMPARE_PAGE and one Clevertap event labelled "faceCompareScan".
 */
package com.miridex.fv.tracker

import com.miridex.utility.utils.ClevertapEventData
import com.miridex.utility.utils.InHouseTrackerUtil
import com.miridex.utility.utils.SpmEventData

object StepFaceVerificationTracker {
    fun trackPageExpose(){
        // Khi hiển thị màn hình face compare
        InHouseTrackerUtil.trackSpmExpose(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_COMPARE_PAGE"))
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("biFaceVerificationView","biFaceVerification" ,  pageType = "native",pageView = "faceCompareScan"))
    }
    fun trackBackClick(){
        //Khi user click vào nút back
        InHouseTrackerUtil.trackSpmClick(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_COMPARE_PAGE.backBtn"))
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("authClick","biFaceVerification" ,"button", "back","native", "faceCompareScan"))
    }
}
