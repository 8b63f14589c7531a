/*
 * Frames the contingency error view so it is full-screen while visible and dismissible as
 * config.cancellable allows. Dismissing calls the same callback as the single call-to-action
 * button.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.types.contingency

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorScreenFrame

@Composable
fun ContingencyErrorFrameView(
    visible: Boolean,
    onCtaClick: (() -> Unit)?,
    testTag: String = "",
    config: ErrorScreenConfig,
) {
    ErrorScreenFrame(
        fullScreen = visible,
        dismissible = config.cancellable,
        onDismiss = onCtaClick
    ) {
        ContingencyErrorView(true, visible, onCtaClick, testTag, config)
    }
}
