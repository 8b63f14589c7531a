/*
 * Declares the family wallet link data: link status, an enforce-eKYC flag and an expiry date. It
 * also holds the status strings a caller can compare provideLinkStatus against, and two invitation
 * share URLs. All three getters are declared here, and the status and date may be null.
 */
package my.com.dorrevia.member

interface HomeFamilyWalletAble {

    companion object {

        /**
         * A key name, kept apart from the LINK_STATUS_FAIL_TO_INIT status value.
         */
        const val KEY_FAIL_TO_INIT = "key_fail_to_init"

        const val LINK_STATUS_PENDING = "PENDING_APPROVAL"

        const val LINK_STATUS_REJECTED = "REJECTED"

        const val LINK_STATUS_ACTIVE = "APPROVED"

        const val LINK_STATUS_FAIL_TO_INIT = "FAIL_TO_INIT"

        const val LINK_STATUS_INVALIDATED = "INVALIDATED"

        const val LINK_STATUS_INIT = "INIT"

        const val LINK_STATUS_NONE = "NONE"

        /**
         * The stored string is INV_EXPIRED, not the constant's name.
         */
        const val LINK_STATUS_EXPIRED = "INV_EXPIRED"


        const val SHARE_INVITATION_PRO_URL =
            "https://visit.wallet.example/familywallet"
        const val SHARE_INVITATION_NO_PRO_URL =
            "https://visit-sbx.wallet.example/familywallet"
    }

    /**
     * provide link status
     */
     fun provideLinkStatus(): String?

    /**
     * provide enforce Ekyc
     */
    fun provideEnforceEkyc(): Boolean

    /**
     * provide expiry date
     */
    fun provideExpiryDate(): String?
}
