/*
 * Reports a voucher id copy to VoucherRedeemTracker.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.onVoucherIdCopied(){
    VoucherRedeemTracker.onVoucherIdCopiedTracker()
}
