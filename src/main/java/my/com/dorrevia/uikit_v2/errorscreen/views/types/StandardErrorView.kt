/*
 * Builds a standard error screen by handing a title and a body to CustomErrorView. The title fills
 * the top slot and the body fills the middle slot, both centered and tagged for tests through one
 * ErrorScreenTags made from the tag string. All other arguments pass through unchanged.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.types

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.uikit_v2.errorscreen.views.types.custom.CustomErrorView
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.unittest.ErrorScreenTags

/**
 * Draws nothing when title is null; otherwise shows it in the strong text color with the subHeader
 * style.
 */
@Composable
private fun ErrorTitle(
    title: String?,
    tags: ErrorScreenTags,
) {
    title?.let {
        Text(
            modifier = Modifier.testTag(tags.title),
            text = title,

            color = TngdAppTheme.colors.tngdTextStrong,
            textAlign = TextAlign.Center,
            style = TngdAppTheme.typography.subHeader
        )
    }
}
/**
 * Same as ErrorTitle, but uses the body test tag, the medium text color and the body style.
 */
@Composable
private fun ErrorBody(
    description: String?,
    tags: ErrorScreenTags,
) {
    description?.let {
        Text(
            modifier = Modifier.testTag(tags.body),
            text = it,
            color = TngdAppTheme.colors.tngdTextMedium,
            textAlign = TextAlign.Center,
            style = TngdAppTheme.typography.body
        )
    }
}

/**
 * Title and body are non-null here, so both slots always draw text.
 */
@Composable
fun StandardErrorView(
    isVisible: Boolean = false,
    isDismissible: Boolean = true,
    variant: Int,
    title: String ,
    body: String,
    content: @Composable (() -> Unit)? = {},
    footer: ErrorViewFooter? = ErrorViewFooter.DefaultFooter(),
    tag: String? ="",
    config: ErrorScreenConfig? = ErrorScreenConfig(),
) {
    // Built once so the title and body tags come from the same tag value.
    val tags: ErrorScreenTags = ErrorScreenTags(tag)
    CustomErrorView(
        isVisible,
        isDismissible,
        variant,
        topContent = { ErrorTitle(title, tags) },
        middleContent = { ErrorBody(body, tags) },
        content,
        footer,
        tag,
        config,
    )
}
