/*
 * Shows one toast at a time. showToast sets currentToast; CToastHost composes that model, fades it
 * in and starts scheduleDismiss once for it. After the duration the dismiss job flips the model's
 * isVisible to start the fade-out, waits for the fade, clears currentToast if no newer toast
 * replaced it, then calls the toast's dismiss listener.
 */
package my.com.dorrevia.uikit_v2.toast.controller

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import my.com.dorrevia.uikit_v2.toast.model.CToast
import my.com.dorrevia.uikit_v2.toast.model.CToastModel
import my.com.dorrevia.uikit_v2.toast.model.CToastState

/**
 * Holds the toast a [CToastHost] shows. showToast replaces any toast still on screen; the host
 * hides it again after its duration. Jobs run in [scope], so they end with the composition that
 * remembered this state.
 */
class ToastHostState(private val scope: CoroutineScope) {

    var currentToast by mutableStateOf<CToastModel?>(null)
        private set

    private var dismissJob: Job? = null

    fun showToast(message: String, state: CToastState = CToastState.Generic) {
        currentToast = CToastModel(text = message, toastState = state)
    }

    /**
     * Cancelling the previous job means a toast replaced before its time is up never has its
     * dismiss listener called.
     */
    internal fun scheduleDismiss(toast: CToastModel, durationMillis: Long, fadeMillis: Int) {
        dismissJob?.cancel()
        dismissJob = scope.launch {
            delay(durationMillis)
            // AnimatedVisibility watches this state, so setting it starts the exit fade.
            toast.isVisible.targetState = false
            // Waiting the fade length lets the exit animation finish before the toast leaves
            // composition.
            delay(fadeMillis.toLong())
            // Compares by identity, so a toast set meanwhile stays. With defaults it is cleared
            // 3000 + 250 = 3250 ms after it first composes.
            if (currentToast === toast) {
                currentToast = null
            }
            toast.onToastDismissListener?.invoke()
        }
    }
}

@Composable
fun rememberToastHost(): ToastHostState {
    val scope = rememberCoroutineScope()
    // The state keeps the composition's scope, so pending dismiss jobs end when that composition
    // leaves.
    return remember { ToastHostState(scope) }
}

/**
 * Shows the toast of [hostState] for [duration] milliseconds, fading in and out.
 */
@Composable
fun CToastHost(
    hostState: ToastHostState,
    modifier: Modifier = Modifier,
    duration: Long = DEFAULT_TOAST_DURATION,
) {
    val toast = hostState.currentToast ?: return
    // Keyed on the toast, so showing a different toast schedules its own dismissal.
    LaunchedEffect(toast) {
        hostState.scheduleDismiss(toast, duration, FADE_DURATION)
    }
    Box(modifier = modifier) {
        AnimatedVisibility(
            visibleState = toast.isVisible,
            enter = fadeIn(animationSpec = tween(FADE_DURATION)),
            exit = fadeOut(animationSpec = tween(FADE_DURATION)),
        ) {
            CToast(text = toast.text, toastState = toast.toastState)
        }
    }
}

private const val DEFAULT_TOAST_DURATION = 3000L
private const val FADE_DURATION = 250
