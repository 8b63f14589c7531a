/*
 * Shows the rate-limit error inside an ErrorScreenFrame. The showCloseButton flag also sets the
 * frame's full-screen mode, and the config's cancellable flag decides whether the frame can be
 * dismissed.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.types.ratelimit

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorScreenFrame

@Composable
fun RateLimitErrorFrameView(
    showCloseButton: Boolean,
    onRetry: (() -> Unit)?,
    testTag: String? = "",
    config: ErrorScreenConfig,
) {
    // onRetry is used both as the frame's dismiss callback and as the action of the footer button.
    ErrorScreenFrame(
        fullScreen = showCloseButton,
        dismissible = config.cancellable,
        onDismiss = onRetry,
    ) {
        RateLimitErrorView(
            showTitle = true,
            showCloseButton = showCloseButton,
            onRetry = onRetry,
            testTag = testTag,
            showFooter = config.showFooter,
            config = config,
        )
    }
}
