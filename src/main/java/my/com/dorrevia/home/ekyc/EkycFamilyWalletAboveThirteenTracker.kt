/*
 * Sets up EkycRequestPopupTracker for the family wallet verify-account popup, replacing its expose
 * id, module, event names and click ids with family wallet values. Only a primary verifyNow click
 * is defined, and the secondary name and id are null.
 */
package my.com.dorrevia.home.ekyc

// spmId: TNGAPP.FAMILY_WALLET.FAMILY_WALLET_VERIFY_ACCOUNT.verifyNowBtn
class EkycFamilyWalletAboveThirteenTracker(args: EkycPopupTrackingArgs) :
    EkycRequestPopupTracker(args) {
    override val exposeId = "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_VERIFY_ACCOUNT"
    override val popupType = "familyWalletVerifyAccount"

    /**
     * Returns familyWallet for any type, so all clicks share one module.
     */
    override fun getCtAppModule(type: String?): String {
        return "familyWallet"
    }

    override fun getClickEventName(type: String?): String {
        return "familyWalletClick"
    }

    override val ctExposeEventName: String
        get() = "familyWalletView"

    override val ctPrimaryClickName: String
        get() = "verifyNow"
    override val ctSecondaryClickName: String?
        get() = null

    override val spmPrimaryClickId: String
        get() = "TNGAPP.FAMILY_WALLET.FAMILY_WALLET_VERIFY_ACCOUNT.verifyNowBtn"
    override val spmSecondaryClickId: String?
        get() = null
}
