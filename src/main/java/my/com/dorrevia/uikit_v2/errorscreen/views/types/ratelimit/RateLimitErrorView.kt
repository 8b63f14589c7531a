/*
 * Builds the rate-limit error content by resolving the title, body and button text, then passing
 * them with the rate-limit icon to StandardErrorView.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.types.ratelimit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.uikit_v2.errorscreen.views.types.StandardErrorView
import my.com.dorrevia.uikit_v2.util.translation.translate

@Composable
fun RateLimitErrorView(
    showTitle: Boolean = false,
    showCloseButton: Boolean = true,
    onRetry: (() -> Unit)? = null,
    testTag: String? = "",
    showFooter: Boolean = true,
    config: ErrorScreenConfig = ErrorScreenConfig(),
) {
    // Each of the three texts is first read from string resources and then passed to translate
    // with a dotted key; the translate result, not the raw resource string, is what reaches
    // StandardErrorView.
    val titleTxt = stringResource(id = R.string.error_screen_rate_limit_title)
    val title = translate("error_screen.rate_limit.title", titleTxt)
    val descTxt = stringResource(id = R.string.error_screen_rate_limit_body)
    val desc = translate("error_screen.rate_limit.body", descTxt)
    val ctaTxt = stringResource(id = R.string.error_screen_rate_limit_cta)
    val cta = translate("error_screen.rate_limit.cta", ctaTxt)
    // When showFooter is false, NoFooter is used, so onRetry is not attached to any button in this
    // view.
    StandardErrorView(
        showTitle,
        showCloseButton,
        R.drawable.ic_rate_limit,
        title,
        desc,
        footer = if (showFooter) ErrorViewFooter.DefaultFooter(
            positiveBtnText = cta,
            onPositiveBtnClickAction = onRetry,
        ) else ErrorViewFooter.NoFooter,
        tag = testTag,
        config = config,
    )
}
