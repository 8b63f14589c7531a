/*
 * Picks pending-popup tracking values from isCloseable, while the need-help secondary click is
 * tracked in both cases.
 */
package my.com.dorrevia.home.ekyc

class EkycPendingTracker(args: EkycPopupTrackingArgs, isCloseable: Boolean) :
    EkycRequestPopupTracker(args) {
    override val popupType: String = if (isCloseable) "pendingWithClose" else "pending"
    /**
     * Without a close button there is no primary click, so the primary name and id are both null.
     */
    override val ctPrimaryClickName: String? = if (isCloseable) "closePending" else null
    override val ctSecondaryClickName: String = "needHelp"

    override val spmPrimaryClickId: String? =
        if (isCloseable) "TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.closePending" else null
    override val spmSecondaryClickId: String = "TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.needhelp"
}
