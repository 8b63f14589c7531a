/*
 * Shows a prompt to cancel flash capture as a bottom sheet instead of a full screen. CBottomSheet
 * supplies the sheet, a drag handle as its only header and dismissal. Its content is
 * FvDialogContent, filled from LocalFvCancelFlashCaptureI18N and shown with a low-battery icon.
 * The listener's positive and negative callbacks go to the dialog buttons, and its optional
 * onDismiss goes to the sheet.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.miridex.fv.ui.uitools.DialogListener
import com.miridex.fv.ui.uitools.DialogType
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.FvCancelFlashCaptureI18n
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.LocalFvCancelFlashCaptureI18N
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.bottomsheet.CBottomSheet
import my.com.dorrevia.uikit_v2.bottomsheet.data.BottomSheetHeaderTypes

@Composable
fun FvCancelFlashCaptureBottomSheet(listener: DialogListener) {
    // isVisible is always true, so the sheet is shown whenever this composable is in the
    // composition, and the caller hides it by no longer calling it.
    CBottomSheet(
        isVisible = true,
        onDismiss = { listener.onDismiss?.invoke() },
        headerType = BottomSheetHeaderTypes.DrawerHandleOnly,
        content = {
            with(LocalFvCancelFlashCaptureI18N.current) {
                // The title, body and button labels come from the i18n object named in the with
                // above, not from parameters.
                FvDialogContent(
                    title = title,
                    body = body,
                    positiveButton = positiveButton,
                    negativeButton = negativeButton,
                    onPositiveClick = listener.onPositiveClick,
                    onNegativeClick = listener.onNegativeClick,
                    visualContent = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_low_battery),
                            contentDescription = "Low battery icon"
                        )
                    }
                )
            }
        },
        footer = {}
    )
}

/**
 * Preview only and excluded from coverage; it provides Preview strings built from the current
 * Context.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun PreviewFvCancelFlashCaptureBottomSheet() {
    CompositionLocalProvider(
        LocalFvCancelFlashCaptureI18N.provides(FvCancelFlashCaptureI18n.Preview(LocalContext.current))
    ) {
        // The listener has only the dialog type and two empty lambdas, so in the preview the
        // buttons do nothing.
        FvCancelFlashCaptureBottomSheet(DialogListener(DialogType.CANCEL_FLASH_CAPTURE, {}, {}))
    }
}
