/*
 * Builds the generic error screen. It gathers the icon, title, body and button label, picks a
 * footer from the config, and hands everything to the shared standard error view. The frame
 * wrapper calls it with showClose set to true.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.types.generic

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.uikit_v2.errorscreen.views.types.StandardErrorView
import my.com.dorrevia.uikit_v2.util.translation.translate

/**
 * Generic Error Screen
 *
 */
@Composable
fun GenericErrorView(
    showClose: Boolean = false,
    showBack: Boolean = true,
    onCtaClick: (() -> Unit)? = null,
    testTag: String? = "",
    config: ErrorScreenConfig = ErrorScreenConfig()
) {

    val icGenericError = R.drawable.ic_generic_error
    // Each text passes a translation key to translate along with the bundled string resource for
    // the same entry.
    val title = translate("error_screen.generic.title", stringResource(id = R.string.error_screen_generic_title))
    val body = translate("error_screen.generic.body", stringResource(id = R.string.error_screen_generic_body))
    val cta = translate("error_screen.generic.cta", stringResource(id = R.string.error_screen_generic_cta))
    // When showFooter is false, no button is built and onCtaClick is not connected to anything
    // here.
    val footer: ErrorViewFooter = if (config.showFooter) {
        ErrorViewFooter.DefaultFooter(positiveBtnText = cta, onPositiveBtnClickAction = onCtaClick)
    } else {
        ErrorViewFooter.NoFooter
    }
    // The names change at this call: showClose becomes isVisible and showBack becomes
    // isDismissible.
    StandardErrorView(
        isVisible = showClose,
        isDismissible = showBack,
        variant = icGenericError,
        title = title,
        body = body,
        footer = footer,
        tag = testTag,
        config = config,
    )
}
