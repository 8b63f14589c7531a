/*
 * Reports the code dialog's Done click to VoucherRedeemTracker.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.onCodeDialogDone(){
    VoucherRedeemTracker.onCodeDialogDoneClick()
}
