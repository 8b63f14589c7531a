/*
 * Wraps the generic error content in an error-screen frame, where one flag sets both whether the
 * frame is full-screen and whether the content offers a back option.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.types.generic

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorScreenFrame

/**
 * Generic Error Screen
 *
 */
@Composable
fun GenericErrorFrameView(
    showClose: Boolean,
    onCtaClick: (() -> Unit)?,
    testTag: String? = "",
    config: ErrorScreenConfig
) {
    ErrorScreenFrame(fullScreen = showClose,
        dismissible = config.cancellable,
        onDismiss = onCtaClick) {
        // The content always gets showClose as true, and onCtaClick is used both to dismiss the
        // frame and for the footer button.
        GenericErrorView(
            showClose = true,
            onCtaClick = onCtaClick,
            testTag = testTag,
            showBack = showClose,
            config = config,
        )
    }
}
