/*
 * Sealed pair of loyalty redeem error kinds, each with an optional error code.
 */
package my.com.dorrevia.promo

sealed class LoyaltyErrorRedeemType (val errorCode: String? = null) {
    class LoyaltyErrorRedeem (errorCode: String? = null) : LoyaltyErrorRedeemType(errorCode)

    class LoyaltyErrorRedeemView(errorCode: String? = null) : LoyaltyErrorRedeemType(errorCode)
}
