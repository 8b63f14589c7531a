package my.com.dorrevia.uikit_v2.errorscreen.views.base

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig

/**
 * Wraps [ErrorViewBase]; a [ErrorViewFooter.DefaultFooter] is rebuilt with click actions
 * that forward to the original footer's button callbacks.
 *
 * @param fullScreen fullscreen or not, if true is fullscreen
 * @param code error code
 * @param headerContent custom header
 * @param bodyContent custom body
 * @param actionContent custom action
 * @param footer footer style
 * @param message message text
 * @param config config for Error screen ui style
 */
@Composable
fun ErrorViewComposeBase(
    fullScreen: Boolean = true,
    code: Int,
    headerContent: (@Composable () -> Unit)? = {},
    bodyContent: (@Composable () -> Unit)? = {},
    actionContent: (@Composable () -> Unit)? = {},
    footer: ErrorViewFooter? = ErrorViewFooter.DefaultFooter(),
    message: String? = "",
    config: ErrorScreenConfig?,
) {
    // Only DefaultFooter is rebuilt: its button actions become non-null wrappers that call the
    // original callbacks if present, so a null callback gives a button that does nothing on click.
    val setupFooter = when (footer) {
        is ErrorViewFooter.DefaultFooter -> ErrorViewFooter.DefaultFooter(
            footer.cautionText,
            footer.positiveBtnText,
            onPositiveBtnClickAction = {
                footer.onPositiveBtnClickAction?.invoke()
            },
            footer.negativeBtnText,
        ) {
            // Trailing lambda fills the negative button's click action.
            footer.onNegativeBtnClickAction?.invoke()
        }

        else -> {
            // Any other footer, including null, is passed through unchanged.
            footer
        }
    }

    ErrorViewBase(
        fullScreen = fullScreen,
        illustration = code,
        topContent = headerContent,
        middleContent = bodyContent,
        bottomContent = actionContent,
        footer = setupFooter,
        testTag = message,
        config = config,
    )
}
