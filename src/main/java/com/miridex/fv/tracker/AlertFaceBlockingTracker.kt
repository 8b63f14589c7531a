/*
 * Records analytics for the face-blocked failure popup. Each function sends one event to the
 * in-house SPM tracker and one matching Clevertap event, so showing the popup and tapping either
 * button each produce two records.
 */
package com.miridex.fv.tracker

import com.miridex.utility.utils.ClevertapEventData
import com.miridex.utility.utils.InHouseTrackerUtil
import com.miridex.utility.utils.SpmEventData

object AlertFaceBlockingTracker {
    fun trackExpose() {
        // Khi popup blocking failed hiện ra
        InHouseTrackerUtil.trackSpmExpose(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_NOT_DETECTED_FAIL"))
        // The two nulls sit where the click events below pass "button" and a button label, since
        // an exposure has no button.
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("errorPageView","biFaceVerification",null,null,"native","faceBlockedFail","riskAuthentication"))
    }
    fun trackCancel(){
        // Khi user click vào nút cancel
        InHouseTrackerUtil.trackSpmClick(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_NOT_DETECTED_FAIL.cancelBtn"))
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("errorClick","biFaceVerification","button","cancel","native","faceBlockedFail","riskAuthentication"))

    }
    fun trackVerifyAgain(){
        //Khi user click vào nút verify again
        InHouseTrackerUtil.trackSpmClick(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_NOT_DETECTED_FAIL.verifyAgainBtn"))
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("errorClick","biFaceVerification","button","verifyAgain","native","faceBlockedFail","riskAuthentication"))
    }
}
