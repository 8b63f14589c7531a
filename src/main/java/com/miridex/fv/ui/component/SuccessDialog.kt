package com.miridex.fv.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.miridex.fv.i18n.InHouseFaceTranslationManager
import com.miridex.fv.tracker.TrackingHelper
import com.miridex.utility.R as UtilityR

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

/**
 * The success dialog's card: the tick over the translated success text.
 */
@Composable
private fun successDialogContent() {
    Column(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(UtilityR.drawable.tngd_filled_tick_circle_success),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = InHouseFaceTranslationManager.dialog.success,
            color = colorResource(UtilityR.color.ihsdk_282828),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}
