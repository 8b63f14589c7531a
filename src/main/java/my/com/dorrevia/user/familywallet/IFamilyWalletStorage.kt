/*
 * Contract for per-user family wallet storage: clearing, raw key reads, popup-flag access and
 * link-info updates.
 */
package my.com.dorrevia.user.familywallet

interface IFamilyWalletStorage {
    fun clear()
    fun getOriginBoolean(key: String, defValue: Boolean): Boolean
    fun getOriginString(key: String, defValue: String?): String?
    fun familyWalletAcceptedPopupShowed(): Boolean
    fun updateFamilyWalletLinkInfo(
        linkStatus: String,
        enforceEkyc: Boolean,
        expiryDate: String,
    )
    fun updateFamilyWalletAcceptedPopupShown(hasShowed: Boolean)
}
