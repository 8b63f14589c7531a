/*
 * Builds the contingency error content from an icon, a title, a body and one button label, then
 * renders it with StandardErrorView. Each text is resolved through translate from its key and
 * string resource.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.types.contingency

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.uikit_v2.errorscreen.views.types.StandardErrorView
import my.com.dorrevia.uikit_v2.util.translation.translate

@Composable
fun ContingencyErrorView(
    inFrame: Boolean = false,
    visible: Boolean = true,
    onCtaClick: (() -> Unit)? = null,
    testTag: String = "",
    config: ErrorScreenConfig = ErrorScreenConfig(),
) {
    val icon = R.drawable.ic_contingency
    val title =
        translate(
            "error_screen.contingency.title",
            stringResource(R.string.error_screen_contingency_title)
        )
    val body =
        translate(
            "error_screen.contingency.body",
            stringResource(R.string.error_screen_contingency_body)
        )
    val cta =
        translate(
            "error_screen.contingency.cta",
            stringResource(R.string.error_screen_contingency_cta)
        )

    val footer = if (config.showFooter) {
        // Only the positive slot is filled, so the default footer gets no negative text or action
        // here.
        ErrorViewFooter.DefaultFooter(positiveBtnText = cta, onPositiveBtnClickAction = onCtaClick)
    } else {
        // A null onCtaClick still yields a footer when showFooter is true, because NoFooter is
        // chosen by config alone.
        ErrorViewFooter.NoFooter
    }

    StandardErrorView(inFrame, visible, icon, title, body, footer = footer, tag = testTag, config = config)
}
