/*
 * Sets up EkycRequestPopupTracker for the popup shown when a family wallet invite is approved. It
 * uses familyWallet as the module and familyWalletView and familyWalletClick as the event names.
 * There is a single ok click, so the secondary name and id are null.
 */
package my.com.dorrevia.home.ekyc

// spmId: TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_APPROVED
// spmId: TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_APPROVED.okBtn
class EkycFamilyWalletApprovedTracker(args: EkycPopupTrackingArgs) :
    EkycRequestPopupTracker(args) {
    override val exposeId = "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_APPROVED"
    override val popupType = "familyWalletInviteApproved"

    override fun getCtAppModule(type: String?): String {
        return "familyWallet"
    }

    /**
     * The type argument is ignored, so every click reports familyWalletClick.
     */
    override fun getClickEventName(type: String?): String {
        return "familyWalletClick"
    }

    override val ctExposeEventName: String
        get() = "familyWalletView"

    override val ctPrimaryClickName: String
        get() = "ok"
    override val ctSecondaryClickName: String?
        get() = null

    override val spmPrimaryClickId: String
        get() = "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_APPROVED.okBtn"
    override val spmSecondaryClickId: String?
        get() = null
}
