package my.com.dorrevia.user.cdd

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

/**
 * Reports the CDD audit page's exposure and its update button. The tree gives no SPM ids for this
 * page; these follow the form of the eKYC pages' ids.
 */
class EkycCddAuditTracker {

    fun onEkycCddAuditScreenExposure() {
        EventTrack.spmExpose(null, "TNGAPP.EKYCCDD.AUDIT.Exposure")
    }

    fun onEkycCddAuditScreenPrimaryClick() {
        EventTrack.spmClick(null, "TNGAPP.EKYCCDD.AUDIT.updateNow")
    }
}
