/*
 * Tracks the session-expired blocking popup: showing it and tapping verify again or cancel are
 * sent to SPM with keys under FACE_VERIFICATION_SESSION_EXPIRED_FAIL and to Clevertap with the
 * page label "sessionExpiredFail".
 */
package com.miridex.fv.tracker

import com.miridex.utility.utils.ClevertapEventData
import com.miridex.utility.utils.InHouseTrackerUtil
import com.miridex.utility.utils.SpmEventData

object AlertSessionExpiredTracker {
    fun trackExpose(){
        //Khi session expired và hiển thị blocking popup
        InHouseTrackerUtil.trackSpmExpose(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_SESSION_EXPIRED_FAIL"))
        // Exposure events pass "errorPageView" with two null arguments; the click functions below
        // switch to "errorClick" and put "button" plus a label in those places, keeping the other
        // arguments the same.
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("errorPageView","biFaceVerification",null,null,"native","sessionExpiredFail","riskAuthentication"))


    }
    fun trackVerifyAgain(){
        //Khi user click vào nút verify again
        InHouseTrackerUtil.trackSpmClick(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_SESSION_EXPIRED_FAIL.verifyAgainBtn"))
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("errorClick","biFaceVerification","button","verifyAgain","native","sessionExpiredFail","riskAuthentication"))

    }
    fun trackCancel(){
        //Khi user click vào nút cancel
        InHouseTrackerUtil.trackSpmClick(SpmEventData("TNGAPP.BIFACEVERIFICATION.FACE_VERIFICATION_SESSION_EXPIRED_FAIL.cancelBtn"))
        InHouseTrackerUtil.trackClevertap(ClevertapEventData("errorClick","biFaceVerification","button","cancel","native","sessionExpiredFail","riskAuthentication"))

    }
}
