/*
 * Three fixed states a loyalty voucher can be shown in.
 */
package my.com.dorrevia.promo.ui.view

sealed class LoyaltyVoucherState {
    object NotRedeemed : LoyaltyVoucherState()
    object Redeemed : LoyaltyVoucherState()
    object Pending : LoyaltyVoucherState()
}
