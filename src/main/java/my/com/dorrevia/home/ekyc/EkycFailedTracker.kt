/*
 * Sets up EkycRequestPopupTracker for the failed eKYC popup. It uses the same click names and SPM
 * ids as EkycEddTracker but overrides neither needEdd nor the primary-click data.
 */
package my.com.dorrevia.home.ekyc

// spm id: TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.verifyNow
// spm id: TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.needhelp
class EkycFailedTracker(args: EkycPopupTrackingArgs) : EkycRequestPopupTracker(args) {
    override val popupType: String = "fail"

    override val ctPrimaryClickName: String = "updateNow"
    override val ctSecondaryClickName: String = "needHelp"

    override val spmPrimaryClickId: String = "TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.verifyNow"
    override val spmSecondaryClickId: String = "TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.needhelp"
}
