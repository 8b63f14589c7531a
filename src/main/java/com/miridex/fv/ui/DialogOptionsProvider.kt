/*
 * Supplies sample dialog contents to the Compose preview tooling, which renders a preview that
 * uses this provider once for each DialogOptions in values. The samples cover a leave
 * confirmation, failed verification, face not detected, a photosensitive warning and a camera
 * permission request. Each sample gives a title, a body and two button labels. The click handlers
 * are empty lambdas, so tapping a button in a preview does nothing.
 */
package com.miridex.fv.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.miridex.fv.ui.uitools.DialogOptions

/**
 * The preview tooling creates this provider itself, so it keeps a constructor that takes no
 * arguments and holds no state beyond values.
 */
class DialogOptionsProvider : PreviewParameterProvider<DialogOptions> {
    /**
     * sequenceOf fixes the order in which the previews are listed. Where a subBody is set, its
     * numbered steps sit in one string split by newline characters. Only the fourth sample sets
     * fullScreen, and the others take the DialogOptions default for it.
     */
    override val values: Sequence<DialogOptions> = sequenceOf(
            // 1. Leave confirmation
            DialogOptions(
                title = "Exit now? Your action is almost done",
                body = "To complete your action, we need to verify your face. Make sure to:",
                subBody = "1. Put your face inside the circle\n2. Be in a place with good lighting\n3. Remove anything that covers your face",
                positiveButton = "Continue with verification",
                negativeButton = "Exit now",
                onPositiveClick = {},
                onNegativeClick = {}
            ),

            // 2. Verification failed - Close dialog
            DialogOptions(
                title = "Verification failed",
                body = "For safety, you must complete all verification processes to proceed.",
                positiveButton = "Verify again",
                negativeButton = "Close",
                onPositiveClick = {},
                onNegativeClick = {}
            ),

            // 3. Face not detected
            DialogOptions(
                title = "Face not detected",
                body = "When doing verification, make sure to:",
                subBody = "1. Put your face inside the circle\n2. Be in a place with good lighting\n3. Remove anything that covers your face",
                positiveButton = "Verify again",
                negativeButton = "Cancel",
                onPositiveClick = {},
                onNegativeClick = {}
            ),

            // 4. Photosensitive warning
            DialogOptions(
                title = "Need further verification",
                body = "The next verification contains flashing lights which may cause discomfort to your eyes. Keep your phone still.",
                positiveButton = "Start now",
                negativeButton = "Cancel",
                onPositiveClick = {},
                onNegativeClick = {},
                fullScreen = true
            ),

            // 5. Verification failed - Close dialog
            DialogOptions(
                title = "Verification failed",
                body = "For safety, you must complete all verification processes to proceed.",
                positiveButton = "Verify again",
                negativeButton = "Close",
                onPositiveClick = {},
                onNegativeClick = {}
            ),

            // 6. Permission denied - Camera/Gallery access needed
            DialogOptions(
                title = "Enable camera access",
                body = "In your device settings, allow access to your camera and gallery to continue.",
                positiveButton = "Go to settings",
                negativeButton = "Cancel",
                onPositiveClick = {},
                onNegativeClick = {}
            )
        )
}
