/*
 * Reports the update reminder's exposure under its own spm id and sends one spm click event per
 * button, each tagged with the tracked page.
 */
package my.com.dorrevia.common.version.updatereminder

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

class UpdateReminderTracker(page: Any) :
    AbsUpdateReminderDialogTracker(page, exposureSpmId = "TNGAPP.ALL.APP_UPDATE") {
    override fun onPositiveBtnClick() {
        EventTrack.spmClick(page, "TNGAPP.ALL.APP_UPDATE.UpdateNowCta", "clicked")
    }

    override fun onNegativeBtnClick() {
        EventTrack.spmClick(page, "TNGAPP.ALL.APP_UPDATE.LaterCta", "clicked")
    }

}
