/*
 * Tracks the cancelled-verification failure popup: showing it and tapping close or verify again
 * each emit one SPM event keyed under FACE_VERIFICATION_CANCELLED_FAIL and one Clevertap event
 * labelled "cancelFaceVerification".
 */
package com.miridex.fv.tracker

import com.miridex.utility.utils.ClevertapEventData
import com.miridex.utility.utils.InHouseTrackerUtil
import com.miridex.utility.utils.SpmEventData

object AlertVerificationFailedTracker {
    fun trackExpose(){
        // Khi popup cancell dược hiển thị
        InHouseTrackerUtil.trackSpmExpose(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_CANCELLED_FAIL"))
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("errorPageView","biFaceVerification",null,null,"native","cancelFaceVerification","riskAuthentication"))

    }
    fun trackClose(){
        //Khi user click vào nút close
        InHouseTrackerUtil.trackSpmClick(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_CANCELLED_FAIL.closeBtn"))
        // The SPM suffix closeBtn and the Clevertap label "close" name the same tap, so renaming
        // one without the other splits this tap across the two trackers.
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("errorClick","biFaceVerification","button","close","native","cancelFaceVerification","riskAuthentication"))

    }
    /**
     * The blocking and session-expired popups also send "verifyAgain", so in Clevertap only the
     * page label tells these taps apart.
     */
    fun trackVerifyAgain(){
        //Khi user click vào nút verify again
        InHouseTrackerUtil.trackSpmClick(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_CANCELLED_FAIL.verifyAgainBtn"))
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("errorClick","biFaceVerification","button","verifyAgain","native","cancelFaceVerification","riskAuthentication"))

    }
}
