/*
 * Turns one-shot API error events into navigation to error screens. For weak-network errors, it
 * also keeps the retry action until the error screen reports back. That answer arrives as a
 * Boolean "retryRequest" in the current back-stack entry's savedStateHandle. A LaunchedEffect
 * keyed on that entry reads and removes the flag, runs or drops the stored retry, and then calls
 * onBack.
 */
package my.com.dorrevia.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.common.error.NearMeErrorEvent
import my.com.dorrevia.common.mvi.SingleEventObserver
import my.com.dorrevia.common.navigation.ScreenNavigationRoute
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.utils.safePopBackStack

@Composable
fun ApiErrorEventObserver(
    navController: NavHostController,
    oneTimeErrorEvent: Flow<NearMeErrorEvent>,
    onBack: (Boolean) -> Unit = {
        if (!it) navController.safePopBackStack()
    }
) {
    // Is set only by NetworkWeakErrorEvent and is cleared once the flag is consumed or the
    // composable leaves composition.
    val retryRequest = remember { mutableStateOf<(suspend () -> Unit)?>(null) }

    DisposableEffect(Unit) {
        // Clearing on dispose stops a retry stored for an earlier error from being invoked later.
        onDispose { retryRequest.value = null }
    }

    val backStackEntryState = navController.currentBackStackEntryAsState()
    // Re-runs whenever the back-stack entry changes, for example when this screen comes back to
    // the front after the error screen pops.
    LaunchedEffect(backStackEntryState.value) {
        val retryRequestResult =
            backStackEntryState.value?.savedStateHandle?.get<Boolean>("retryRequest")
        LogUtils.d("ApiErrorEventObserver retryRequestResult: $retryRequestResult retryRequest is null ${retryRequest.value == null}")
        when (retryRequestResult) {
            true -> {
                // The key is removed before acting, so a later run of this effect on the same
                // entry does not handle the result twice.
                backStackEntryState.value?.savedStateHandle?.remove<Boolean>("retryRequest")
                // The retry suspends inside this effect's coroutine. If nothing is stored, no
                // request is retried, yet onBack(true) is still called.
                retryRequest.value?.invoke()
                retryRequest.value = null
                onBack(true)
            }

            false -> {
                backStackEntryState.value?.savedStateHandle?.remove<Boolean>("retryRequest")
                retryRequest.value = null
                LogUtils.d("ApiErrorEventObserver onBack")
                onBack(false)
            }

            else -> {}
        }
    }
    SingleEventObserver(sideEffectFlow = oneTimeErrorEvent, collector = { event ->
        when (event) {
            is NearMeErrorEvent.RateLimitErrorEvent -> {
                // Rate-limit and generic errors carry no retry, so only navigation happens.
                navController.navigate(ScreenNavigationRoute.RateLimitError(event.isFullScreen))
            }

            is NearMeErrorEvent.NetworkWeakErrorEvent -> {
                retryRequest.value = event.retryRequest
                navController.navigate(ScreenNavigationRoute.NetworkWeakError)

            }

            is NearMeErrorEvent.GenericErrorEvent -> {
                navController.navigate(ScreenNavigationRoute.GenericError(event.isFullScreen))
            }
        }
    })
}
