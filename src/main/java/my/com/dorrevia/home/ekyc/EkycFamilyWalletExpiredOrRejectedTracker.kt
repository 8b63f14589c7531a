/*
 * Sets up EkycRequestPopupTracker for the popup shown when a family wallet invite has expired or
 * been rejected. It uses the family wallet module and event names whatever the click type. Only a
 * primary click is described; the secondary name and id are null.
 */
package my.com.dorrevia.home.ekyc

// spmId: TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_EXPIRED_REJECTED_ERROR
// spmId: TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_EXPIRED_REJECTED_ERROR.verifyNowBtn
class EkycFamilyWalletExpiredOrRejectedTracker(args: EkycPopupTrackingArgs) :
    EkycRequestPopupTracker(args) {
    /**
     * spmPrimaryClickId is this expose id followed by a .verifyNowBtn segment.
     */
    override val exposeId = "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_EXPIRED_REJECTED_ERROR"
    override val popupType = "familyWalletInviteExpiredRejectedError"

    override fun getCtAppModule(type: String?): String {
        return "familyWallet"
    }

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
        get() = "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_EXPIRED_REJECTED_ERROR.verifyNowBtn"
    override val spmSecondaryClickId: String?
        get() = null
}
