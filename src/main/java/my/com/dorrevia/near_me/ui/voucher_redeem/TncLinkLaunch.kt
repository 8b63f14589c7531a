/*
 * Starts tncLinkClickAction in a new coroutine of the caller's scope and returns without awaiting
 * it.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun launchTncLinkClick(scope: CoroutineScope) {
    scope.launch { tncLinkClickAction() }
}
