/*
 * Builds an error screen in Compose as one column with two parts: an upper box that holds the
 * illustration and the caller's content slots, and a lower box that holds the footer. The footer
 * is either DefaultFooter, which stacks optional caution text and positive and negative buttons,
 * or a composable the caller supplies. The screen-width category from ErrorScreenUiConfigurator
 * sets the illustration size and the top padding, and it picks Medium or Large buttons.
 * ErrorScreenTags is built once from testTag and passed down, so every tagged element takes its
 * tag from that one object.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.base

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenUiConfigurator
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenUiConfigurator.ScreenWidthSize
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.unittest.ErrorScreenTags

/**
 * Base error screen UI.
 *
 * Lays out an illustration followed by [topContent], [middleContent] and
 * [bottomContent] slots, with an optional [footer]. When [fullScreen] is true
 * the content is padded for the status bar and the footer for the navigation
 * bar. The content scrolls unless the screen is already inside a scroll view.
 *
 * @param fullScreen whether the error view should occupy the entire screen.
 * @param illustration drawable resource shown at the top.
 * @param topContent optional slot between the illustration and middle content.
 * @param middleContent main content slot.
 * @param bottomContent optional slot below the middle content.
 * @param footer bottom area — either the default buttons or a custom composable.
 * @param testTag automation test tag for the whole screen.
 * @param config UI customization options.
 */
@Composable
fun ErrorViewBase(
    fullScreen: Boolean = true,
    @DrawableRes illustration: Int = R.drawable.ic_generic_error,
    topContent: (@Composable () -> Unit)? = {},
    middleContent: (@Composable () -> Unit)? = {},
    bottomContent: (@Composable () -> Unit)? = {},
    footer: ErrorViewFooter? = ErrorViewFooter.DefaultFooter(),
    testTag: String? = "",
    config: ErrorScreenConfig?
) {
    // Shadowing the nullable parameter with a non-null value lets the rest of the body read config
    // fields without null checks; a null config gets a default ErrorScreenConfig().
    val config = config ?: ErrorScreenConfig()
    // Read once here and passed to the illustration and to the top padding; the button helpers
    // read it again on their own.
    val screenSize = ErrorScreenUiConfigurator.screenSizeType()
    val test = ErrorScreenTags(testTag)
    TngdTheme(TextStyleVersion.VERSION_1) {
        Column(
            modifier = Modifier
                .background(config.backgroundColor)
                .padding(bottom = 16.dp)
                .addTestTag(test.screen),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Upper region. When it is full screen and not in a scroll view, weight(1F) fills the
            // leftover height, so the footer sits at the bottom. Inside a scroll view it gets no
            // weight and no status-bar inset, so content and footer keep their natural heights.
            // When it is not full screen, weight(1F, false) caps it at the leftover space but lets
            // it shrink to its content.
            Box(
                modifier =
                    if (fullScreen) {
                        if (!config.isInScrollView) {
                            Modifier.weight(1F)
                                .statusBarsPadding()
                        } else {
                            Modifier
                        }
                    } else {
                        Modifier.weight(1F, false)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // Scrolls only when there is no outer scroll view, because a vertical scroll
                // nested in a scrolling parent would be measured with unbounded height, which
                // Compose rejects.
                Box(
                    modifier =
                        if (!config.isInScrollView) {
                            Modifier.verticalScroll(rememberScrollState())
                        } else {
                            Modifier
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // Content keeps 16dp side padding in every case. It gets the configurator's
                    // top padding only outside a scroll view, and that padding depends on both
                    // fullScreen and the width category.
                    Column(
                        modifier =
                            Modifier
                                .padding(horizontal = 16.dp)
                                .then(
                                    if (config.isInScrollView) {
                                        Modifier
                                    } else {
                                        Modifier.padding(
                                            top =
                                                ErrorScreenUiConfigurator.getTopPadding(
                                                    fullScreen,
                                                    screenSize
                                                )
                                        )
                                    }
                                ).fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The slots always render in this fixed order. A null slot is skipped by
                        // ?.invoke, and the default empty lambdas emit nothing, so neither one
                        // adds a 16dp gap.
                        ErrorIllustration(illustration, screenSize, test)
                        topContent?.invoke()
                        middleContent?.invoke()
                        bottomContent?.invoke()
                    }
                }
            }

            // The footer is outside the scrolling box, so it stays in place while the content
            // above it scrolls. It is inset for the navigation bar only in full-screen mode.
            Box(
                modifier =
                    if (fullScreen) Modifier.navigationBarsPadding() else Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // A null footer falls to else, which leaves this box empty apart from any
                // navigation-bar padding.
                when (footer) {
                    is ErrorViewFooter.DefaultFooter -> {
                        DefaultFooter(footer, test)
                    }

                    is ErrorViewFooter.CustomFooter -> {
                        footer.content()
                    }

                    else -> {
                    }
                }
            }
        }
    }
}

/**
 * Shows the caution text, then the positive button, then the negative button, each only when its
 * text is non-null, centred with 16dp between them. When all three are null, only the padded empty
 * box remains.
 */
@Composable
private fun DefaultFooter(footer: ErrorViewFooter.DefaultFooter, tags: ErrorScreenTags) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.wrapContentSize().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // apply exposes the non-null string as this, which becomes the text of the element
            // inside the block.
            footer.cautionText?.apply {
                Text(text = this, modifier = Modifier.addTestTag(tags.caution), style = TngdAppTheme.typography.xSmall)
            }
            footer.positiveBtnText?.apply {
                // The button is shown even when its click action is null; in that case tapping it
                // does nothing.
                PositiveButton(this, footer.onPositiveBtnClickAction, tags)
            }
            footer.negativeBtnText?.apply {
                NegativeButton(this, footer.onNegativeBtnClickAction, tags)
            }
        }
    }
}

/**
 * Square slot sized by getIllustration for the width category. ContentScale.Fit keeps the
 * drawable's aspect ratio inside that slot. A null contentDescription marks the image as
 * decorative for accessibility services.
 */
@Composable
private fun ErrorIllustration(
    @DrawableRes illustration: Int,
    size: ScreenWidthSize,
    tags: ErrorScreenTags
) {
    Image(
        painter = painterResource(illustration),
        modifier =
            Modifier
                .size(ErrorScreenUiConfigurator.getIllustration(size))
                .addTestTag(tags.icon),
        contentDescription = null,
        contentScale = ContentScale.Fit
    )
}

/**
 * Primary button that fills the width. The SMALL category gets the Medium variant, and DEFAULT and
 * LARGE get Large. The nullable onClick is wrapped in a non-null lambda that calls it only if it
 * is present.
 */
@Composable
private fun PositiveButton(text: String, onClick: (() -> Unit)?, tags: ErrorScreenTags) {
    val screenSize = ErrorScreenUiConfigurator.screenSizeType()
    when (screenSize) {
        ScreenWidthSize.SMALL -> {
            CButton.Primary.Medium(
                ComponentAttr(Modifier.addTestTag(tags.buttonPositive), ComponentSize.MatchParent),
                text = text,
                onClick = {
                    onClick?.invoke()
                }
            )
        }

        ScreenWidthSize.DEFAULT, ScreenWidthSize.LARGE -> {
            CButton.Primary.Large(
                ComponentAttr(Modifier.addTestTag(tags.buttonPositive), ComponentSize.MatchParent),
                text = text,
                onClick = {
                    onClick?.invoke()
                }
            )
        }
    }
}

/**
 * Same size mapping as PositiveButton, but it uses the tertiary style in the ActiveGrey state and
 * carries the negative-dismiss test tag.
 */
@Composable
private fun NegativeButton(
    text: String,
    onClick: (() -> Unit)?,
    tags: ErrorScreenTags
) {
    val screenSize = ErrorScreenUiConfigurator.screenSizeType()
    when (screenSize) {
        ScreenWidthSize.SMALL -> {
            CButton.Tertiary.Medium(
                ComponentAttr(Modifier.addTestTag(tags.buttonNegativeDismiss), ComponentSize.MatchParent),
                state = CButtonState.Tertiary.ActiveGrey,
                text = text,
                onClick = {
                    onClick?.invoke()
                }
            )
        }

        ScreenWidthSize.DEFAULT, ScreenWidthSize.LARGE -> {
            CButton.Tertiary.Large(
                ComponentAttr(Modifier.addTestTag(tags.buttonNegativeDismiss), ComponentSize.MatchParent),
                state = CButtonState.Tertiary.ActiveGrey,
                text = text,
                onClick = {
                    onClick?.invoke()
                }
            )
        }
    }
}
