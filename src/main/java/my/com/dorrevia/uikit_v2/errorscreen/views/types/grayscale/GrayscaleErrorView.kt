/*
 * Renders the grayscale error screen the same way as the generic one, with its own icon and texts.
 * It builds a footer when the config asks for one and passes the result to the shared standard
 * error view.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.types.grayscale

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.uikit_v2.errorscreen.views.types.StandardErrorView
import my.com.dorrevia.uikit_v2.util.translation.translate

/**
 * Grayscale Error Screen
 *
 */
@Composable
fun GrayscaleErrorView(
    showClose: Boolean = false,
    showBack: Boolean = true,
    onCtaClick: (() -> Unit)? = null,
    testTag: String? = "",
    config: ErrorScreenConfig = ErrorScreenConfig()
) {
    val icGrayscale = R.drawable.ic_grayscale
    // translate receives a key and the matching bundled string resource for the title, body and
    // button label.
    val title = translate("error_screen.grayscale.title", stringResource(id = R.string.error_screen_grayscale_title))
    val body = translate("error_screen.grayscale.body", stringResource(id = R.string.error_screen_grayscale_body))
    val cta = translate("error_screen.grayscale.cta", stringResource(id = R.string.error_screen_grayscale_cta))
    // If config.showFooter is false, NoFooter is used, so no button is shown and onCtaClick stays
    // unused.
    val footer: ErrorViewFooter = if (config.showFooter) {
        ErrorViewFooter.DefaultFooter(positiveBtnText = cta, onPositiveBtnClickAction = onCtaClick)
    } else {
        ErrorViewFooter.NoFooter
    }
    // showClose is passed on as isVisible and showBack as isDismissible, so callers must keep this
    // mapping in mind.
    StandardErrorView(
        isVisible = showClose,
        isDismissible = showBack,
        variant = icGrayscale,
        title = title,
        body = body,
        footer = footer,
        tag = testTag,
        config = config,
    )
}
