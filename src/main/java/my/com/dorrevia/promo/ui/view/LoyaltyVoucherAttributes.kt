/*
 * Holds the display data for one loyalty voucher and derives its description text, icon and text
 * colour from the mutable state field. Every derived property reads state on each access, so
 * reassigning state changes what the next read returns.
 */
package my.com.dorrevia.promo.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import my.com.dorrevia.common.R
import my.com.dorrevia.promo.tracker.PaymentSuccessPromoPageTracker
import my.com.dorrevia.promo.ui.i18n.PaymentSuccessPromoI18n
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * state defaults to Redeemed and is a var, so callers can switch it after construction without
 * building a new object.
 */
class LoyaltyVoucherAttributes(
    val voucherIcon: String,
    val voucherStartDate: String?,
    val voucherEndDate: String?,
    val voucherDays: String?,
    val voucherTitle: String,
    val voucherPoints: String,
    val i18n: PaymentSuccessPromoI18n,
    val tracker: PaymentSuccessPromoPageTracker,
    val activityId: String,
    var state: LoyaltyVoucherState = LoyaltyVoucherState.Redeemed,
) {
    val isNotRedeemed: Boolean get() = state == LoyaltyVoucherState.NotRedeemed
    val isRedeemedState: Boolean get() = state == LoyaltyVoucherState.Redeemed

    /**
     * The when covers all three LoyaltyVoucherState objects, so adding a state forces this, the
     * icon and the colour mappings to be extended.
     */
    val description: String get() = when (state) {
        LoyaltyVoucherState.NotRedeemed -> getNotRedeemedDescription()
        LoyaltyVoucherState.Redeemed -> i18n.claimedDescription
        LoyaltyVoucherState.Pending -> i18n.pendingClaimDescription
    }

    private fun getNotRedeemedDescription(): String {
        // A non-empty voucherDays takes priority over the date range. For example, "3" goes to
        // getExpireDescription, while null or "" falls back to the start and end dates, which may
        // themselves be null.
        return if (!voucherDays.isNullOrEmpty()) {
            i18n.getExpireDescription(voucherDays!!)
        } else {
            i18n.getVoucherRangeDescription(voucherStartDate, voucherEndDate)
        }
    }

    val voucherDescriptionDrawable: Int get() = when (state) {
        LoyaltyVoucherState.NotRedeemed -> R.drawable.common_ic_calendar
        LoyaltyVoucherState.Redeemed -> R.drawable.common_ic_cart
        LoyaltyVoucherState.Pending -> R.drawable.common_ic_reward_expiring
    }

    /**
     * Composable only because it reads theme colours, so it can be called from composition alone.
     */
    @Composable
    fun getVoucherDescriptionTextColor(): Color {
        return when (state) {
            LoyaltyVoucherState.NotRedeemed -> TngdAppTheme.colors.tngdTextMedium
            LoyaltyVoucherState.Redeemed -> TngdAppTheme.colors.tngdTextActive
            LoyaltyVoucherState.Pending -> TngdAppTheme.colors.tngdPendingStrong
        }
    }
}
