/*
 * Supplies the fixed tracking names and ids for the family wallet popup whose ids carry the
 * invite-rejected-above-twelve error, overriding EkycRequestPopupTracker members with constants.
 */
package my.com.dorrevia.home.ekyc

class EkycFamilyWalletNotEligibleTracker(args: EkycPopupTrackingArgs) :
    EkycRequestPopupTracker(args) {
    override val exposeId: String
        get() = "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_REJECTED_ABOVE_TWELVE_ERROR"

    /**
     * Returns the same module for any type, null included.
     */
    override fun getCtAppModule(type: String?): String {
        return "familyWallet"
    }

    override fun getClickEventName(type: String?): String {
        return "familyWalletClick"
    }

    override val ctExposeEventName: String
        get() = "familyWalletView"
    override val popupType: String
        get() = "familyWalletInviteRejectedAboveTwelveError"
    override val ctPrimaryClickName: String
        get() = "verifyNowAccount"
    /**
     * Only a primary action is tracked here, so the secondary click name and id are both null.
     */
    override val ctSecondaryClickName: String?
        get() = null

    /**
     * The primary click id is exposeId with an okBtn suffix.
     */
    override val spmPrimaryClickId: String
        get() = "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_INVITE_REJECTED_ABOVE_TWELVE_ERROR.okBtn"

    override val spmSecondaryClickId: String?
        get() = null


}
