package my.com.dorrevia.member

/**
 * family wallet check enforce kyc status event
 */
class FamilyWalletLinkEvent(
    val action: String
) {
    /**
     * Action names sent with the family wallet eKYC enforcement event.
     */
    companion object {
        const val ACTION_GOTO_EKYC = "gotoEkyc"
        const val ACTION_BACK = "back"
        const val ACTION_SUBMIT = "submit"
        const val ACTION_CANCEL = "cancel"
    }
}
