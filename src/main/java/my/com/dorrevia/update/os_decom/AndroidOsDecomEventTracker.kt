/*
 * Sends the decommission screen's expose and click events through EventTrack, each under its own
 * spm id; the expose event also carries isPostDecom as the string "true" or "false".
 */
package my.com.dorrevia.update.os_decom

import android.content.Context
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

/** Tracks the decommission screen on the page it is shown on. */
class AndroidOsDecomEventTracker(private val context: Context) {

    fun onDecomScreenExpose(isPostDecom: Boolean) {
        EventTrack.spmExpose(context, "TNGAPP.BASE.OSDECOM", null, mapOf("isPostDecom" to isPostDecom.toString()))
    }

    fun onDecomScreenOkClick() {
        EventTrack.spmClick(context, "TNGAPP.BASE.OSDECOM.OkBtn")
    }

    fun onDecomScreenLearnMoreClick() {
        EventTrack.spmClick(context, "TNGAPP.BASE.OSDECOM.LearnMoreBtn")
    }
}
