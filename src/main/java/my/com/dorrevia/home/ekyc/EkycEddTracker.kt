/*
 * Sets up EkycRequestPopupTracker for the pending eKYC popup with needEdd set to true. It supplies
 * the click names and SPM ids, and attaches an eddAction entry as primary-click data.
 */
package my.com.dorrevia.home.ekyc

class EkycEddTracker(args: EkycPopupTrackingArgs) : EkycRequestPopupTracker(args) {
    override val popupType: String = "pending"

    override val needEdd: Boolean = true

    override val ctPrimaryClickName: String = "updateNow"
    override val ctSecondaryClickName: String = "needHelp"

    override val spmPrimaryClickId: String = "TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.verifyNow"
    override val spmSecondaryClickId: String = "TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.needhelp"
    override val spmPrimaryClickData: Map<String, String> = mapOf("eddAction" to "1")
}
