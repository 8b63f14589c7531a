/*
 * Keeps family wallet link state in a per-user preference store that is opened lazily from usrId.
 * Writes and clear return early when usrId is null, while reads always go to the store. Link
 * status, eKYC enforcement and invitation expiry are written together in one edit, and the
 * accepted-popup flag is written on its own.
 */
package my.com.dorrevia.user.familywallet

import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.toValidString

class FamilyWalletStorage(val usrId: String?) : IFamilyWalletStorage {
    /**
     * Keys are private, so callers of the generic getters must pass the same literal strings.
     */
    private companion object {
        const val FAMILY_WALLET_LINKING_STATUS_KEY = "homepage_family_wallet_link_status"
        const val FAMILY_WALLET_ENFORCE_EKYC_KEY = "homepage_family_wallet_enforce_ekyc"
        const val FAMILY_WALLET_INVITAION_EXPIRY_DATE_KEY =
            "homepage_family_wallet_expiry_date"
        const val FAMILY_WALLET_ACCEPTED_POPUSP_SHOWED = "fwSuccessPageShowed"
    }

    private val sp by lazy {
        SharedPreferencesFactory.getByUser(usrId.toValidString())
    }

    /**
     * Removes only these four keys in one batch; other entries in the same user store are left
     * intact.
     */
    override fun clear() {
        if (usrId == null) return
        sp.edit().apply {
            removeOrigin(FAMILY_WALLET_LINKING_STATUS_KEY)
            removeOrigin(FAMILY_WALLET_ENFORCE_EKYC_KEY)
            removeOrigin(FAMILY_WALLET_INVITAION_EXPIRY_DATE_KEY)
            removeOrigin(FAMILY_WALLET_ACCEPTED_POPUSP_SHOWED)
            apply()
        }
    }

    override fun getOriginBoolean(key: String, defValue: Boolean): Boolean {
        return sp.getOriginBoolean(key, defValue)
    }

    override fun getOriginString(key: String, defValue: String?): String? {
        return sp.getOriginString(key, defValue)
    }

    override fun familyWalletAcceptedPopupShowed(): Boolean {
        return sp.getOriginBoolean(FAMILY_WALLET_ACCEPTED_POPUSP_SHOWED, false)
    }

    override fun updateFamilyWalletLinkInfo(
        linkStatus: String,
        enforceEkyc: Boolean,
        expiryDate: String,
    ) {
        if (usrId == null) return
        // All three values go into one editor and are applied by a single apply call, so they are
        // written together.
        sp.edit().apply {
            putOriginString(FAMILY_WALLET_LINKING_STATUS_KEY, linkStatus)
            putOriginBoolean(FAMILY_WALLET_ENFORCE_EKYC_KEY, enforceEkyc)
            putOriginString(
                FAMILY_WALLET_INVITAION_EXPIRY_DATE_KEY,
                expiryDate.toValidString())
            apply()
        }
    }

    override fun updateFamilyWalletAcceptedPopupShown(hasShowed: Boolean) {
        if (usrId == null) return
        sp.edit().putOriginBoolean(FAMILY_WALLET_ACCEPTED_POPUSP_SHOWED, hasShowed).apply()
    }
}
