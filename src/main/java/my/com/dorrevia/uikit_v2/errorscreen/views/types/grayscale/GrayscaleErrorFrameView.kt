/*
 * Places the grayscale error content inside an error-screen frame and reuses the showClose flag
 * for the frame's full-screen mode and for the content's back option.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.types.grayscale

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorScreenFrame

/**
 * Grayscale Error Screen
 *
 */
@Composable
fun GrayscaleErrorFrameView(
    showClose: Boolean,
    onCtaClick: (() -> Unit)?,
    testTag: String? = "",
    config: ErrorScreenConfig
) {

    ErrorScreenFrame(fullScreen = showClose, dismissible = config.cancellable, onDismiss = onCtaClick) {
        // The inner view always receives showClose as true, and the same onCtaClick handles both
        // dismissing the frame and the button.
        GrayscaleErrorView(
            showClose = true,
            onCtaClick = onCtaClick,
            testTag = testTag,
            showBack = showClose,
            config = config,
        )
    }
}
