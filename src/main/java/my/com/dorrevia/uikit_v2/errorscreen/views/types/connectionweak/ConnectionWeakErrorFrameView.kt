/*
 * Wraps the weak-connection error view in an ErrorScreenFrame that goes full-screen while visible
 * and can be dismissed as config.cancellable allows. Dismissing calls the negative callback.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.types.connectionweak

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorScreenFrame

@Composable
fun ConnectionWeakErrorFrameView(
    visible: Boolean,
    onPositiveClick: (() -> Unit)?,
    onNegativeClick: (() -> Unit)?,
    testTag: String = "",
    config: ErrorScreenConfig,
) {
    ErrorScreenFrame(
        fullScreen = visible,
        dismissible = config.cancellable,
        onDismiss = onNegativeClick
    ) {
        // The inner view is told it sits inside a frame.
        ConnectionWeakErrorView(true, visible, onPositiveClick, onNegativeClick, testTag, config)
    }
}
