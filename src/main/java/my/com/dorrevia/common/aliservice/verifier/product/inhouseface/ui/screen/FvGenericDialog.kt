/*
 * Picks the standard error screen content for a dialog listener by its type, filling title, body
 * and both button labels from the matching text set in the i18n bundle. Three types are handled:
 * camera permission failure, cancelling flash capture and return from background. Each passes the
 * listener's positive and negative callbacks through unchanged, so the button actions are decided
 * by whoever built the listener. None of these dialogs has sub body text, so each gets an object
 * with an empty title and an empty list. Any other type throws, so callers must send other dialog
 * types elsewhere.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable
import com.miridex.fv.ui.uitools.DialogListener
import com.miridex.fv.ui.uitools.DialogType
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.InHouseFaceI18ns
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.IFvSubBodyData

@Composable
fun FvGenericDialog(
    listener: DialogListener,
    i18ns: InHouseFaceI18ns
) {
    // A type not listed here falls to the else branch and throws IllegalStateException during
    // composition. For example, HIT_INDIVIDUAL_SESSION_TIMEOUT, which FvTimeoutScreen's preview
    // uses, would throw here.
    when(listener.type) {
        DialogType.CAMERA_PERMISSION_FAILED -> {
            FvStandardErrorScreen(
                title = i18ns.cameraPermissionDialogI18n.title,
                body = i18ns.cameraPermissionDialogI18n.body,
                data = createEmptySubBodyData(),
                positiveButton = i18ns.cameraPermissionDialogI18n.positiveButton,
                negativeButton = i18ns.cameraPermissionDialogI18n.negativeButton,
                onPositiveClick = listener.onPositiveClick,
                onNegativeClick = listener.onNegativeClick
            )
        }
        DialogType.CANCEL_FLASH_CAPTURE -> {
            FvStandardErrorScreen(
                title = i18ns.cancelFlashCaptureDialogI18n.title,
                body = i18ns.cancelFlashCaptureDialogI18n.body,
                data = createEmptySubBodyData(),
                positiveButton = i18ns.cancelFlashCaptureDialogI18n.positiveButton,
                negativeButton = i18ns.cancelFlashCaptureDialogI18n.negativeButton,
                onPositiveClick = listener.onPositiveClick,
                onNegativeClick = listener.onNegativeClick
            )
        }
        DialogType.BACKGROUND_RETURN -> {
            FvStandardErrorScreen(
                title = i18ns.backgroundReturnDialogI18n.title,
                body = i18ns.backgroundReturnDialogI18n.body,
                data = createEmptySubBodyData(),
                positiveButton = i18ns.backgroundReturnDialogI18n.positiveButton,
                negativeButton = i18ns.backgroundReturnDialogI18n.negativeButton,
                onPositiveClick = listener.onPositiveClick,
                onNegativeClick = listener.onNegativeClick
            )
        }
        else -> throw IllegalStateException("Unsupported dialog type: ${listener.type}")
    }
}

/**
 * A new object is created on every call, so each recomposition passes a fresh instance. Its empty
 * title and empty list give the screen no sub body text to show.
 */
private fun createEmptySubBodyData() = object : IFvSubBodyData {
    override val subBodyTitle: String = ""
    override val subBodyDescriptions: List<String> = emptyList()
}
