/*
 * Sends exposure and click events for a passkey creation prompt on the page given at construction.
 * The close and create clicks choose an SPM id from the scene string, which covers
 * "passkey_register" and "passkey_login".
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class PasskeyGuidTracker(
    private val page: Any,
) {

    fun onPageCreate() {
        // The exposure always uses the registration id, whatever the scene.
        EventTrack.spmExpose(EventReportItem(page, "TNGAPP.PASSKEY.CREATE_PASSKEY_REGISTRATION.Exposure"))
    }

    fun clickClose(scene:String){
        // Any other scene, including an empty string, maps to null.
        val spm = when(scene){
            "passkey_register" -> "TNGAPP.PASSKEY.CREATE_PASSKEY_REGISTRATION.closeBtn"
            "passkey_login" ->  "TNGAPP.PASSKEY.CREATE_PASSKEY_LOGIN.closeBtn"
            else -> null
        }
        // The let is skipped for null, so nothing is sent for an unknown scene.
        spm?.let {
            EventTrack.spmClick(EventReportItem(page, it))
        }
    }

    fun createPasskey(scene:String){
        val spm= when(scene){
            "passkey_register" -> "TNGAPP.PASSKEY.CREATE_PASSKEY_REGISTRATION.createBtn"
            "passkey_login" -> "TNGAPP.PASSKEY.CREATE_PASSKEY_LOGIN.createBtn"
            else -> null
        }
        spm?.let {
            EventTrack.spmClick(EventReportItem(page, it))
        }
    }
}
