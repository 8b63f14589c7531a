/*
 * Turns a dialog request into one of a fixed set of overlay pop-ups with fixed English text.
 * ShowCommonDialog reads the type and three callbacks from a DialogListener, then picks a private
 * composable for that type. Each private composable fills in a DialogOptions with its own title,
 * body, buttons and layout flags, then hands it to OverlayPopUpScreen. No state is kept between
 * calls: what shows on screen depends only on the listener passed in at each recomposition.
 */
package com.miridex.fv.ui.uitools

import androidx.compose.runtime.Composable
import com.miridex.fv.ui.OverlayPopUpScreen

/**
 * The UiInterface implementation whose only public entry point is ShowCommonDialog; every private
 * composable below is reached only through it.
 */
internal class DefaultUiImpl : UiInterface {

    /**
     * Has the same text and buttons as ShowCancelFlashCaptureDialog, but leaves dismissible at the
     * DialogOptions default.
     */
    @Composable
    private fun ShowBackgroundReturnDialog(
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        OverlayPopUpScreen(
            DialogOptions(
                title = "Verification failed",
                body = "For safety, you must complete all verification processes to proceed.",
                positiveButton = "Verify again",
                negativeButton = "Close",
                onPositiveClick = onPositiveClick,
                onNegativeClick = onNegativeClick,
                onDismiss = onDismiss
            )
        )
    }

    /**
     * The positive button reads "Go to settings", but this composable only forwards
     * onPositiveClick; opening settings is up to the caller's callback.
     */
    @Composable
    private fun ShowCameraPermissionFailedDialog(
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        OverlayPopUpScreen(
            DialogOptions(
                title = "Enable camera access",
                body = "In your device settings, allow access to your camera and gallery to continue.",
                positiveButton = "Go to settings",
                negativeButton = "Cancel",
                onPositiveClick = onPositiveClick,
                onNegativeClick = onNegativeClick,
                onDismiss = onDismiss
            )
        )
    }

    /**
     * Differs from ShowBackgroundReturnDialog only in passing dismissible = true.
     */
    @Composable
    private fun ShowCancelFlashCaptureDialog(
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        OverlayPopUpScreen(
            DialogOptions(
                title = "Verification failed",
                body = "For safety, you must complete all verification processes to proceed.",
                positiveButton = "Verify again",
                negativeButton = "Close",
                onPositiveClick = onPositiveClick,
                onNegativeClick = onNegativeClick,
                onDismiss = onDismiss,
                dismissible = true
            )
        )
    }

    /**
     * Unlike the other composables, its positive and negative callbacks are non-null and have no
     * defaults, so a caller must always pass both.
     */
    @Composable
    private fun ShowFaceNotDetectedDialog(
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit,
        onDismiss: (() -> Unit)? = null
    ) {
        // subBody holds a numbered list in one string, with each item separated by a newline
        // character; ShowLeaveConfirmationDialog uses the same list.
        OverlayPopUpScreen(
            DialogOptions(
                title = "Face not detected",
                body = "When doing verification, make sure to:",
                subBody = "1. Put your face inside the circle\n2. Be in a place with good lighting\n3. Remove anything that covers your face",
                positiveButton = "Verify again",
                negativeButton = "Cancel",
                onPositiveClick = onPositiveClick,
                onNegativeClick = onNegativeClick,
                onDismiss = onDismiss
            )
        )
    }

    /**
     * Sets fullScreen = true, as do ShowNetworkErrorDialog and ShowRateLimitErrorDialog; the other
     * dialogs leave it at the DialogOptions default.
     */
    @Composable
    private fun ShowFlashNotificationScreen(
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        OverlayPopUpScreen(
            DialogOptions(
                title = "Need further verification",
                body = "The next verification contains flashing lights which may cause discomfort to your eyes. Keep your phone still.",
                positiveButton = "Start now",
                negativeButton = "Cancel",
                onPositiveClick = onPositiveClick,
                onNegativeClick = onNegativeClick,
                onDismiss = onDismiss,
                fullScreen = true
            )
        )
    }

    /**
     * Positive and negative follow the button labels: positive keeps the user in verification, and
     * negative ("Exit now") leaves.
     */
    @Composable
    private fun ShowLeaveConfirmationDialog(
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        OverlayPopUpScreen(
            DialogOptions(
                title = "Exit now? Your action is almost done",
                body = "To complete your action, we need to verify your face. Make sure to:",
                subBody = "1. Put your face inside the circle\n2. Be in a place with good lighting\n3. Remove anything that covers your face",
                positiveButton = "Continue with verification",
                negativeButton = "Exit now",
                onPositiveClick = onPositiveClick,
                onNegativeClick = onNegativeClick,
                onDismiss = onDismiss,
                dismissible = true
            )
        )
    }

    @Composable
    private fun ShowNetworkErrorDialog(
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        OverlayPopUpScreen(
            DialogOptions(
                title = "Network Connection Error",
                body = "Unable to connect to the server. Please check your internet connection and try again.",
                positiveButton = "Try Again",
                negativeButton = "Cancel",
                onPositiveClick = onPositiveClick,
                onNegativeClick = onNegativeClick,
                onDismiss = onDismiss,
                fullScreen = true
            )
        )
    }

    /**
     * Takes no negative callback, so the DialogOptions it builds has only a positive button,
     * labelled "Close".
     */
    @Composable
    private fun ShowRateLimitErrorDialog(
        onPositiveClick: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        OverlayPopUpScreen(
            DialogOptions(
                title = "Too Many Requests",
                body = "You've reached the maximum number of verification attempts. Please try again later.",
                positiveButton = "Close",
                onPositiveClick = onPositiveClick,
                onDismiss = onDismiss,
                fullScreen = true
            )
        )
    }

    /**
     * Each branch passes onPositive, onNegative and onDismiss in that order, and the private
     * composables take their parameters in that same order. Swapping arguments would attach a
     * callback to the wrong button.
     */
    @Composable
    override fun ShowCommonDialog(listener: DialogListener) {

        // Reads the three callbacks into locals once, so every branch below passes the same
        // values.
        val onPositive = listener.onPositiveClick
        val onNegative = listener.onNegativeClick
        val onDismiss = listener.onDismiss

        // Each DialogType maps to exactly one composable, but one composable can serve more than
        // one type. Adding a DialogType needs a new branch here, and that branch must name a
        // composable.
        when (listener.type) {
            DialogType.LEAVE_CONFIRMATION -> {
                ShowLeaveConfirmationDialog(onPositive, onNegative, onDismiss)
            }

            DialogType.CAMERA_PERMISSION_FAILED -> {
                ShowCameraPermissionFailedDialog(onPositive, onNegative, onDismiss)
            }

            // Both types show the same "Face not detected" dialog, so the user cannot tell a
            // session timeout from a blocked face by this UI.
            DialogType.HIT_INDIVIDUAL_SESSION_TIMEOUT,
            DialogType.FACE_BLOCKING -> {
                ShowFaceNotDetectedDialog(onPositive, onNegative, onDismiss)
            }

            DialogType.FLASH_NOTIFICATION -> {
                ShowFlashNotificationScreen(onPositive, onNegative, onDismiss)
            }

            DialogType.CANCEL_FLASH_CAPTURE -> {
                ShowCancelFlashCaptureDialog(onPositive, onNegative, onDismiss)
            }

            DialogType.BACKGROUND_RETURN -> {
                ShowBackgroundReturnDialog(onPositive, onNegative, onDismiss)
            }

            // CONNECTION_WEAK shows the network-error dialog, with the title "Network Connection
            // Error".
            DialogType.CONNECTION_WEAK -> {
                ShowNetworkErrorDialog(onPositive, onNegative, onDismiss)
            }

            // listener.onNegativeClick is not passed on here, so any negative callback on a
            // RATE_LIMIT_ERROR listener is never wired to a button.
            DialogType.RATE_LIMIT_ERROR -> {
                ShowRateLimitErrorDialog(onPositive, onDismiss)
            }
        }
    }
}
