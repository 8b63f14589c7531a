/*
 * Closes the set of voucher one-time events under a sealed interface, so a when expression over
 * them can cover every case without an else branch.
 */
package my.com.dorrevia.merchant.near_me.main.domain

import my.com.dorrevia.common.mvi.OneTimeEvent

/**
 * One-time side-effect events of the voucher screen.
 */
sealed interface VoucherOneTimeEvent : OneTimeEvent {

    data class OpenVoucherDetail(
        val productCode: String,
        val serviceProviderCode: String,
    ) : VoucherOneTimeEvent

    data class OpenDeeplink(
        val deeplink: String
    ) : VoucherOneTimeEvent

    data class OpenExploreVoucher(
        val serviceProviderCode: String
    ) : VoucherOneTimeEvent

}
