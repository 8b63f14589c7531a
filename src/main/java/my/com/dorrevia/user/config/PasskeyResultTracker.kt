/*
 * Reports exposures and button clicks for the passkey result pages on the page given at
 * construction. Success events vary by scene, while failure events use fixed ids with no scene.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class PasskeyResultTracker(
    private val page: Any,
) {

    fun passkeySuccessPageExposure(sceneType:String) {
        // Unknown scenes still report: any value other than "passkey_register" or "passkey_login"
        // falls back to the generic PASSKEY_SAVED id.
        val spm = when (sceneType){
            "passkey_register" -> "TNGAPP.PASSKEY.PASSKEY_SAVED_REGISTRATION.Exposure"
            "passkey_login" -> "TNGAPP.PASSKEY.PASSKEY_SAVED_LOGIN.Exposure"
            else -> "TNGAPP.PASSKEY.PASSKEY_SAVED.Exposure"
        }
        EventTrack.spmExpose(EventReportItem(page, spm))
    }

    fun passkeySuccessResultClickBtn(sceneType:String) {
        // Uses the same scene mapping as the exposure, so a page's exposure and its click share
        // the same suffix.
        val spm = when(sceneType){
            "passkey_register" -> "TNGAPP.PASSKEY.PASSKEY_SAVED_REGISTRATION.okBtn"
            "passkey_login" -> "TNGAPP.PASSKEY.PASSKEY_SAVED_LOGIN.okBtn"
            else -> "TNGAPP.PASSKEY.PASSKEY_SAVED.okBtn"
        }
        EventTrack.spmClick(EventReportItem(page, spm))
    }

    fun passkeyFailurePageExposure() {
        EventTrack.spmExpose(EventReportItem(page, "TNGAPP.PASSKEY.UNABLE_SAVE_PASSKEY.Exposure"))
    }

    fun passkeyFailureResultClickBtn() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.PASSKEY.UNABLE_SAVE_PASSKEY.closeBtn"))
    }
}
