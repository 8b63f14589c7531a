/*
 * Shows the timeout dialog by passing every text from the timeout i18n object, including its own
 * sub body title and steps, to the standard error screen. The listener supplies only the two click
 * callbacks. Unlike the dialogs in FvGenericDialog, this one has a filled sub body, and it never
 * checks the listener's type. A preview renders it with fixed English text and callbacks that do
 * nothing.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.miridex.fv.ui.uitools.DialogListener
import com.miridex.fv.ui.uitools.DialogType
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.IInHouseFaceTimeoutDialogI18n
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.IFvSubBodyData
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * Composable function which displays Timeout Screen with i18n text.
 */
@Composable
fun FvTimeoutScreen(i18n: IInHouseFaceTimeoutDialogI18n, listener: DialogListener) {
    // listener.type is never read here, so a listener of any type gives the same screen, and only
    // its two callbacks are used.
    FvStandardErrorScreen(
        title = i18n.title,
        body = i18n.body,
        data = i18n.fvSubBodyData,
        positiveButton = i18n.positiveButton,
        negativeButton = i18n.negativeButton,
        onPositiveClick = listener.onPositiveClick,
        onNegativeClick = listener.onNegativeClick
    )
}

/**
 * Used only for previewing in the IDE: it is drawn with a background and left out of the coverage
 * report.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun PreviewFvTimeoutScreen() {
    // Fills every field of the i18n interface with literal English text, including a three-step
    // sub body, so the preview shows that section populated.
    val dummyI18n = object : IInHouseFaceTimeoutDialogI18n {
        override val title: String = "Session Timeout"
        override val body: String = "Your verification session has timed out."
        override val positiveButton: String = "Try Again"
        override val negativeButton: String = "Cancel"
        override val fvSubBodyData: IFvSubBodyData = object : IFvSubBodyData {
            override val subBodyTitle: String = "To continue verification:"
            override val subBodyDescriptions: List<String> = listOf(
                "Ensure you're in a well-lit area",
                "Position your face within the frame",
                "Complete verification within the time limit"
            )
        }
    }

    // The type given has no effect on what is drawn, because FvTimeoutScreen does not read it. The
    // empty lambdas make both buttons do nothing.
    FvTimeoutScreen(
        i18n = dummyI18n,
        listener = DialogListener(
            type = DialogType.HIT_INDIVIDUAL_SESSION_TIMEOUT,
            onPositiveClick = { },
            onNegativeClick = { }
        )
    )
}
