/*
 * Builds the weak-connection error content from an icon and four texts, then renders them with
 * StandardErrorView. Each text is resolved through translate from a dotted key and a bundled
 * string resource. The button texts and both callbacks reach the screen only when
 * config.showFooter is true.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.types.connectionweak

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.uikit_v2.errorscreen.views.types.StandardErrorView
import my.com.dorrevia.uikit_v2.util.translation.translate

@Composable
fun ConnectionWeakErrorView(
    inFrame: Boolean = false,
    visible: Boolean = true,
    onPositiveClick: (() -> Unit)? = null,
    onNegativeClick: (() -> Unit)? = null,
    testTag: String = "",
    config: ErrorScreenConfig = ErrorScreenConfig(),
) {
    val icon = R.drawable.ic_connection_weak
    // Each text is passed to translate as a key plus its matching string resource. Which of the
    // two appears is decided inside translate.
    val title =
        translate(
            "error_screen.connection.title",
            stringResource(R.string.error_screen_connection_title)
        )
    val body =
        translate(
            "error_screen.connection.body",
            stringResource(R.string.error_screen_connection_body)
        )

    val cta1 =
        translate(
            "error_screen.connection.cta1",
            stringResource(R.string.error_screen_connection_positive_cta)
        )

    val cta2 =
        translate(
            "error_screen.connection.cta2",
            stringResource(R.string.error_screen_connection_negative_cta)
        )

    // With showFooter false, both button texts and both callbacks are dropped, so this view offers
    // no action.
    val footer = if (config.showFooter) {
        ErrorViewFooter.DefaultFooter(
            positiveBtnText = cta1,
            onPositiveBtnClickAction = onPositiveClick,
            negativeBtnText = cta2,
            onNegativeBtnClickAction = onNegativeClick
        )
    } else {
        ErrorViewFooter.NoFooter
    }

    // Footer, tag and config are passed by name after the positional arguments.
    StandardErrorView(inFrame, visible, icon, title, body, footer = footer, tag = testTag, config = config)
}
