package my.com.dorrevia.home.ekyc

// spm id: TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.verifyNow
// spm@da : TNGAPP.FAMILY_WALLET.VERIFY_ACCOUNT.connectFamilyWalletBtn
class EkycFamilyWalletFullTracker(
    args: EkycPopupTrackingArgs,
    isOptional: Boolean
) : EkycRequestPopupTracker(args) {
    /**
     * The same popup is reported under two types, depending on whether the update is optional or
     * forced.
     */
    override val popupType: String = if (isOptional) "optionalUpdate" else "forceUpdate"
    override val ctPrimaryClickName: String = "updateNow"
    override val ctSecondaryClickName: String? = "connectFamilyWallet"
    override val spmPrimaryClickId: String = "TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.verifyNow"
    /**
     * This secondary id belongs to the family wallet spm space, not the eKYC one.
     */
    override val spmSecondaryClickId: String? = "TNGAPP.FAMILY_WALLET.VERIFY_ACCOUNT.connectFamilyWalletBtn"

    // Primary clicks are tracked as eKYC clicks, secondary clicks as family wallet clicks
    override fun getClickEventName(type: String?): String {
        // Any type other than "secondary", including null, falls back to the eKYC "click" event.
        return if (type == "primary") {
            "click"
        } else if (type == "secondary") {
            "familyWalletClick"
        } else {
            "click"
        }
    }

    // Primary clicks belong to the eKYC module, secondary clicks to the family wallet module
    override fun getCtAppModule(type: String?): String {
        // Any type other than "secondary", including null, falls back to the "ekycFresh" module.
        return if (type == "primary") {
            "ekycFresh"
        } else if (type == "secondary") {
            "familyWallet"
        } else {
            "ekycFresh"
        }
    }
}
