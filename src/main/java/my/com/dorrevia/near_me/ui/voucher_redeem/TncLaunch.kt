package my.com.dorrevia.near_me.ui.voucher_redeem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the T&C click tracking in the given scope. */
internal suspend fun launchTncClick(scope: CoroutineScope) {
    // Returns at once; tracking runs inside the scope and is cancelled with it.
    scope.launch { tncClickAction() }
}
