/*
 * Tracks the update popup, where isOptional decides the popup type and whether a cancel button is
 * reported at all.
 */
package my.com.dorrevia.home.ekyc

class EkycVerifyTracker(args: EkycPopupTrackingArgs, private val isOptional: Boolean) :
    EkycRequestPopupTracker(args) {

    override val popupType: String
        get() = if (isOptional) "optionalUpdate" else "forceUpdate"
    override val ctPrimaryClickName: String
        get() = "updateNow"
    /**
     * When isOptional is false, both secondary values are null, so onSecondaryClick reports
     * nothing to either channel.
     */
    override val ctSecondaryClickName: String?
        get() = if (isOptional) "updateCancel" else null
    override val spmPrimaryClickId: String
        get() = "TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.verifyNow"
    override val spmSecondaryClickId: String?
        get() = if (isOptional) "TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.cancelVerify" else null
}
