/*
 * Shows a confirmation bottom sheet for leaving, with texts taken from
 * LocalFvLeaveConfirmationI18N and actions forwarded to a DialogListener. The sheet is passed
 * isVisible = true, so callers control it by composing it or not. The preview supplies preview
 * texts through a provider.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.miridex.fv.ui.uitools.DialogListener

import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.FvLeaveConfirmationI18n
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.LocalFvLeaveConfirmationI18N
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.bottomsheet.CBottomSheet
import my.com.dorrevia.uikit_v2.bottomsheet.data.BottomSheetHeaderTypes

/**
 * Bottom sheet asking the user to confirm leaving. Texts come from LocalFvLeaveConfirmationI18N,
 * so a provider for it must sit above this call.
 */
@Composable
fun FvExitConfirmationBottomSheet(
    listener: DialogListener
) {
    // The title, body and both button labels below all come from this one object.
    val i18n = LocalFvLeaveConfirmationI18N.current
    // The dismiss handler uses a safe call, so a listener with a null onDismiss makes dismissal do
    // nothing here. The positional lambda supplies the sheet's dialog content, and the trailing
    // lambda is left empty.
    CBottomSheet(
        isVisible = true,
        onDismiss = {
            listener.onDismiss?.invoke()
        },
        headerType = BottomSheetHeaderTypes.DrawerHandleOnly,
        {
            // Both click handlers are passed on from the listener unchanged. The trailing content
            // lambda is empty.
            FvDialogContent(
                title = i18n.title,
                body = i18n.body,
                positiveButton = i18n.positiveButton,
                negativeButton = i18n.negativeButton,
                onPositiveClick = listener.onPositiveClick,
                onNegativeClick = listener.onNegativeClick,
            ) { }
        }
    ) { }

}

/**
 * The annotation excludes this preview from the JaCoCo coverage report.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun PreviewFvExitConfirmationBottomSheet() {
    // Builds the preview texts from the current context and provides them to anything composed
    // inside the block.
    CompositionLocalProvider(
        LocalFvLeaveConfirmationI18N provides FvLeaveConfirmationI18n.Preview(
            LocalContext.current
        )
    ) {
    }
}
