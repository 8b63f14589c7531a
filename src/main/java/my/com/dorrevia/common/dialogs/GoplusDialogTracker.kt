/*
 * Sends exposure and click events for the contingency popup and its OK button through EventTrack.
 * Each call passes the caller's page object, a null third argument and one shared empty parameter
 * map.
 */
package my.com.dorrevia.common.dialogs

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

@StabilityInferred(parameters = 0)
object GoplusDialogTracker {
    private const val MMF_CONTINGENCY_POPUP = "TNGAPP.MMF.MMF_CONTINGENCY_PLAN"
    private const val MMF_CONTINGENCY_OK_BTN = "TNGAPP.MMF.MMF_CONTINGENCY_PLAN.OkBtn"

    private val EmptyParams = HashMap<String, String>()
    fun expose(page: Any?) {
        EventTrack.spmExpose(page, MMF_CONTINGENCY_POPUP, null, EmptyParams)
    }

    fun okClicked(page: Any?) {
        EventTrack.spmClick(page, MMF_CONTINGENCY_OK_BTN, null, EmptyParams)
    }
}
