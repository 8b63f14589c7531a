/*
 * Chooses one of two base error layouts by a single flag and forwards every other argument to it
 * unchanged and in the same order.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.types.custom

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewBase
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewComposeBase
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter

/**
 * Slots default to empty lambdas, an empty message and a fresh footer and config, so only
 * errorCode is required; an explicit null is handed on as is.
 */
@Composable
fun CustomErrorView(
    useComposeBase: Boolean = false,
    showDismiss: Boolean = true,
    errorCode: Int,
    topContent: @Composable (() -> Unit)? = {},
    middleContent: @Composable (() -> Unit)? = {},
    bottomContent: @Composable (() -> Unit)? = {},
    footer: ErrorViewFooter? = ErrorViewFooter.DefaultFooter(),
    message: String? = "",
    config: ErrorScreenConfig? = ErrorScreenConfig(),
) {
    // The default false selects ErrorViewBase; CustomViewErrorFrameView passes true.
    if (useComposeBase)
        ErrorViewComposeBase(
             showDismiss,
             errorCode,
             topContent,
             middleContent,
             bottomContent,
             footer,
             message,
             config
        )
    else
        ErrorViewBase(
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
