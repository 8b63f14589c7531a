package com.miridex.fv.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.miridex.fv.ui.uitools.DialogOptions

/**
 * Feeds the Compose preview tooling one dialog per value, so each entry becomes a separate
 * preview. Entries 2 and 5 carry identical text, so those two previews render the same.
 */
class DialogOptionsProvider : PreviewParameterProvider<DialogOptions> {
    /**
     * Order is fixed by the sequence; tipMessage uses literal newlines to number three tips, and
     * only the photosensitive entry sets isPhotosensitiveWarning to true.
     */
    override val values: Sequence<DialogOptions> = sequenceOf(
            // 1. Leave confirmation
            DialogOptions(
                header = "Exit now? Your action is almost done",
                message = "To complete your action, we need to verify your face. Make sure to:",
                tipMessage = "1. Put your face inside the circle\n2. Be in a place with good lighting\n3. Remove anything that covers your face",
                primaryButtonText = "Continue with verification",
                secondaryButtonText = "Exit now",
                onPrimaryAction = {},
                onSecondaryAction = {}
            ),

            // 2. Verification failed - Close dialog
            DialogOptions(
                header = "Verification failed",
                message = "For safety, you must complete all verification processes to proceed.",
                primaryButtonText = "Verify again",
                secondaryButtonText = "Close",
                onPrimaryAction = {},
                onSecondaryAction = {}
            ),

            // 3. Face not detected
            DialogOptions(
                header = "Face not detected",
                message = "When doing verification, make sure to:",
                tipMessage = "1. Put your face inside the circle\n2. Be in a place with good lighting\n3. Remove anything that covers your face",
                primaryButtonText = "Verify again",
                secondaryButtonText = "Cancel",
                onPrimaryAction = {},
                onSecondaryAction = {}
            ),

            // 4. Photosensitive warning
            DialogOptions(
                header = "Need further verification",
                message = "The next verification contains flashing lights which may cause discomfort to your eyes. Keep your phone still.",
                primaryButtonText = "Start now",
                secondaryButtonText = "Cancel",
                onPrimaryAction = {},
                onSecondaryAction = {},
                isPhotosensitiveWarning = true
            ),

            // 5. Verification failed - Close dialog
            DialogOptions(
                header = "Verification failed",
                message = "For safety, you must complete all verification processes to proceed.",
                primaryButtonText = "Verify again",
                secondaryButtonText = "Close",
                onPrimaryAction = {},
                onSecondaryAction = {}
            ),

            // 6. Permission denied - Camera/Gallery access needed
            DialogOptions(
                header = "Enable camera access",
                message = "In your device settings, allow access to your camera and gallery to continue.",
                primaryButtonText = "Go to settings",
                secondaryButtonText = "Cancel",
                onPrimaryAction = {},
                onSecondaryAction = {}
            )
        )
}
