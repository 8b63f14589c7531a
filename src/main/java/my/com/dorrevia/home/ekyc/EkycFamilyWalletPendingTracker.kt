/*
 * Supplies the fixed tracking names and ids for the family wallet invite pending-approval popup,
 * overriding EkycRequestPopupTracker members with constants that never read the passed args.
 */
package my.com.dorrevia.home.ekyc

class EkycFamilyWalletPendingTracker(args: EkycPopupTrackingArgs) :
    EkycRequestPopupTracker(args) {
    /**
     * Exposure and clicks both use the pending-approval id.
     */
    override val exposeId: String
        get() = "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_PENDING_APPROVAL"

    override fun getCtAppModule(type: String?): String {
        return "familyWallet"
    }

    /**
     * Gives the same click event for any type, null included.
     */
    override fun getClickEventName(type: String?): String {
        return "familyWalletClick"
    }

    override val ctExposeEventName: String
        get() = "familyWalletView"
    override val popupType: String
        get() = "familyWalletPendingApproval"
    override val ctPrimaryClickName: String
        get() = "shareInvite"
    override val ctSecondaryClickName: String?
        get() = null

    /**
     * Unlike the not-eligible tracker, this id has no button suffix, so it is the same string as
     * exposeId.
     */
    override val spmPrimaryClickId: String
        get() = "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_PENDING_APPROVAL"

    override val spmSecondaryClickId: String?
        get() = null
}
