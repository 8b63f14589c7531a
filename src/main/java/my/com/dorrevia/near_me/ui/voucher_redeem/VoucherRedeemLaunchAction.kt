/*
 * Shows the redeem code dialog in a new coroutine on the caller's scope, returning without waiting
 * for it.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchVoucherRedeemAction(scope: CoroutineScope){
    scope.launch{
        showVoucherRedeemCodeDialog()
    }
}
