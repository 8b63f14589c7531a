package com.miridex.fv.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.miridex.fv.tracker.TrackingHelper

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Displays a success dialog.
 *
 * This dialog is shown only when [isVisible] is true.
 * It tracks a success exposure event once the dialog becomes visible,
 * and automatically dismisses itself after a delay.
 *
 * Lifecycle behavior:
 * - Does NOT dismiss on back press
 * - Does NOT dismiss on outside click
 * - Automatically calls [onDismiss] after [autoDismissMillis] milliseconds
 *
 * Tracking:
 * - Fires `faceVerificationSuccess.trackPageExpose()` once when shown
 *
 * @param isVisible Controls whether the dialog is displayed.
 * @param autoDismissMillis Duration before automatic dismissal, in milliseconds.
 *                           This starts only when the dialog is visible.
 * @param onDismiss Callback invoked when the dialog is dismissed automatically.
 */
@Composable
fun SuccessDialog(
    isVisible: Boolean,
    autoDismissMillis: Long = 1000L,
    onDismiss: () -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    val dismissJobStarted = remember { mutableStateOf(false) }

    // Reset one-shot timer whenever dialog becomes visible again
    LaunchedEffect(isVisible) {
        if (isVisible) {
            dismissJobStarted.value = false
        }
    }

    // Track success exposure when dialog becomes visible
    LaunchedEffect(isVisible) {
        if (isVisible) {
            TrackingHelper.faceVerificationSuccess.trackPageExpose()
        }
    }

    // Start auto dismiss timer only when visible and not started yet
    LaunchedEffect(isVisible) {
        // Effects keyed on the same value run in declaration order, so the reset above has already
        // cleared the flag each time the dialog becomes visible.
        if (isVisible && !dismissJobStarted.value) {
            dismissJobStarted.value = true
            // The timer runs in the composition scope rather than this effect's scope, so a change
            // of isVisible does not cancel it. It is cancelled only when SuccessDialog leaves
            // composition, and it calls the onDismiss captured when it started.
            scope.launch {
                delay(autoDismissMillis)
                onDismiss()
            }
        }
    }

    // The effects are declared before this return so they stay registered while hidden and can
    // react when isVisible turns true.
    if (!isVisible) return

    // With back press and outside click disabled, dismissal comes from the timer.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    ) {
        successDialogContent()
    }
}
