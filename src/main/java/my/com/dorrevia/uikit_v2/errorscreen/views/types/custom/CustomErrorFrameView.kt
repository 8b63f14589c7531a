/*
 * Places a StandardErrorView inside an ErrorScreenFrame and passes the caller's texts, icon
 * resource, content, footer and config straight through. The frame's dismissibility comes from
 * config.cancellable, while hasIcon sets both fullScreen on the frame and isDismissible on the
 * inner view.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.types.custom

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorScreenFrame
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.uikit_v2.errorscreen.views.types.StandardErrorView

/**
 * content defaults to an empty composable rather than null, and subtitle defaults to an empty
 * string.
 */
@Composable
internal fun CustomErrorFrameView(
    hasIcon: Boolean,
    iconRes: Int,
    title: String,
    body: String,
    content: @Composable (() -> Unit)? = {},
    footer: ErrorViewFooter,
    onDismiss: (() -> Unit)? = null,
    subtitle: String? = "",
    config: ErrorScreenConfig
) {
    // onDismiss is forwarded as given, so it may be null.
    ErrorScreenFrame(
        fullScreen = hasIcon,
        dismissible = config.cancellable,
        onDismiss = onDismiss,
    ) {
        // subtitle arrives here as tag, and iconRes as variant.
        StandardErrorView(
            true,
            isDismissible = hasIcon,
            variant = iconRes,
            title = title,
            body = body,
            content = content,
            footer = footer,
            tag = subtitle,
            config = config
        )
    }
}
