/*
 * Records the face verification success popup being shown, once as an SPM exposure and once as a
 * Clevertap view event whose pageType and pageView are passed by name.
 */
package com.miridex.fv.tracker

import com.miridex.utility.utils.ClevertapEventData
import com.miridex.utility.utils.InHouseTrackerUtil
import com.miridex.utility.utils.SpmEventData

object AlertFaceVerificationSuccessTracker {
    fun trackPageExpose(){
        //Khi hiển thị face verification success pop up
        InHouseTrackerUtil.trackSpmExpose(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_SUCCESS"))
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("biFaceVerificationView","biFaceVerification" , pageType = "native", pageView = "faceVerificationSuccess"))
    }
}
