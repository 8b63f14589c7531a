/*
 * Wraps the custom error layout in ErrorScreenFrame, which gets the dismiss flag, the cancellable
 * setting read from config and the dismiss callback, while the content inside always uses the
 * compose base variant.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.types.custom

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorScreenFrame
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter

@Composable
fun CustomViewErrorFrameView(
    showDismiss: Boolean,
    errorCode: Int,
    topContent: @Composable (() -> Unit)? = {},
    middleContent: @Composable (() -> Unit)? = {},
    bottomContent: @Composable (() -> Unit)? = {},
    footer: ErrorViewFooter,
    onDismiss: (() -> Unit)? = null,
    message: String? = "",
    config: ErrorScreenConfig
) {

    // Here config is non-null, unlike in CustomErrorView, so cancellable can be read directly.
    val isCancellable = config.cancellable

    ErrorScreenFrame(showDismiss, isCancellable, onDismiss) {
        CustomErrorView(
            true,
            showDismiss,
            errorCode,
            topContent,
            middleContent,
            bottomContent,
            footer,
            message,
            config
        )
    }
}
