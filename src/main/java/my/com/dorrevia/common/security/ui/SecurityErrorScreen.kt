/*
 * Builds the Compose error screen shown for a security check result. ErrorScreenContent reads the
 * texts from the event's i18n, picks an illustration and fills the title, body, extra and footer
 * slots of CErrorScreen.General.CustomView. The extra slot holds an optional panel of example
 * entries. It shows at most three entries until the user expands the rest, and it adds a "keep
 * device safe" link only for malware scan events that have a non-blank configured link. The footer
 * chooses which secondary listener to wire from whether a custom secondary text exists. The test
 * tag constants let UI tests find each element.
 */
package my.com.dorrevia.common.security.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.security.model.ButtonCtaBehavior
import my.com.dorrevia.common.security.model.MalwareScanEvent
import my.com.dorrevia.common.security.model.MalwareScanFakeEvent
import my.com.dorrevia.common.security.model.SecurityBaseEvent
import my.com.dorrevia.common.security.model.SecurityBaseI18n
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn

/**
 * Tag strings applied through addTestTag or testTag so UI tests can locate the banner, texts, link
 * and buttons.
 */
internal const val SECURITY_ERROR_TOP_BANNER_TEST_TAG = "errorTopBannerTestTag"
internal const val SECURITY_ERROR_TITLE_TEST_TAG = "errorTitleTestTag"
internal const val SECURITY_ERROR_BODY_TEST_TAG = "errorBodyTestTag"
internal const val SECURITY_ERROR_SUB_BODY_TEST_TAG = "errorSubBodyTestTag"
internal const val SECURITY_ERROR_WARNING_MORE_TEST_TAG = "errorWarningMoreTextTestTag"
internal const val SECURITY_ERROR_LEARN_SAFE_TEST_TAG = "errorLearnSafeTestTag"
internal const val SECURITY_ERROR_PRI_BUTTON_TEST_TAG = "errorPriButtonTestTag"
internal const val SECURITY_ERROR_SEC_BUTTON_TEST_TAG = "errorSecButtonTestTag"
/**
 * Number of example entries shown before the "view more" control. It drives both the take in
 * SubBodyContent and the drop and size check in SubBodyWarningAppItems.
 */
private const val DEFAULT_VISIBLE_ITEM_SIZE = 3

/**
 * Error screen for the result of a security check, showing its details and the footer actions.
 *
 * @param event is the result content from a check of Security
 * @param positiveButtonClick, the listener of positive button
 * @param onSecondaryCtaClick secondary button custom text click listener
 * @param onSecondaryButtonClick secondary button click listener when there is no custom secondary text
 * @param onLinkClick listener of the "keep device safe" link, receives the link
 * */
@Composable
fun ErrorScreenContent(
    event: SecurityBaseEvent,
    positiveButtonClick: () -> Unit,
    onSecondaryCtaClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onLinkClick: (String) -> Unit = { },
) {
    // The i18n is re-read only when a different (non-equal) event is passed, not on every
    // recomposition.
    val i18n = remember(event) { event.i18n }
    // An illustratorId of -1 is treated as "no illustration", and the rooting icon is used in its
    // place.
    val illustrator =i18n.illustratorId.takeIf { it != -1 }?:R.drawable.icon_security_rooting
    val title = i18n.title
    val body = i18n.body
    // Only malware scan results carry a "keep device safe" link
    val learnSafeLink = remember(event) {
        // The link is empty for every non-malware event and when the build config has no FAQ
        // value. An empty link later hides the clickable text in SubBodyContent.
        if (event is MalwareScanEvent) ClientHelper.tngBuildConfig.securityMalwareFaq ?: "" else ""
    }
    val customSecondaryCTA = i18n.secondaryCta
    // A blank custom secondary text wires onSecondaryButtonClick, and a non-blank one wires
    // onSecondaryCtaClick. For example, secondaryCta "" sends clicks to onSecondaryButtonClick,
    // and the footer labels the button with learnHowToKeepDeviceSafe.
    val isSecondaryCta=!i18n.secondaryCta.isBlank()
    val secondaryAction =if(isSecondaryCta) onSecondaryCtaClick else onSecondaryButtonClick
    // Each slot is passed as a composable lambda, so the texts are only drawn when CustomView
    // composes that slot.
    CErrorScreen.General.CustomView(
        imageRes = illustrator,
        title = {
            ErrorScreenContentTitle(
                title
            )
        },
        body = { ErrorScreenContentBody(event = event, body = body) },
        extra = {
            ErrorScreenContentSubBody(
                i18n,
                learnSafeLink,
                onLinkClick
            )
        },
        footer = ErrorViewFooter.CustomFooter(content = {
            ErrorScreenContentFooter(
                i18n,
                customSecondaryCTA,
                positiveButtonClick,
                secondaryAction
            )
        }),
        caption = "PromonErrorWithButtonScreen",
    )

}

@Composable
private fun ErrorScreenContentFooter(
    i18n: SecurityBaseI18n,
    customSecondaryCTA: String,
    positiveButtonClick: () -> Unit,
    secondaryAction: () -> Unit
) {
    // A blank custom text falls back to learnHowToKeepDeviceSafe. If that is also blank,
    // FooterContent drops the secondary button entirely.
    FooterContent(
        title = i18n.stickyTopBannerText,
        primaryText = i18n.buttonCta,
        secondaryText = if (customSecondaryCTA.isBlank()) i18n.learnHowToKeepDeviceSafe else customSecondaryCTA,
        onPrimaryClick = positiveButtonClick,
        onSecondaryClick = secondaryAction
    )
}

@Composable
private fun ErrorScreenContentTitle(
    it: String,
) {
    Text(
        it, modifier = Modifier.addTestTag(
            SECURITY_ERROR_TITLE_TEST_TAG,
        ), color = cColor().tngdTextStrong, textAlign = TextAlign.Center,
        style = cTextStyle().subHeader
    )

}

@Composable
private fun ErrorScreenContentBody(
    event: SecurityBaseEvent,
    body: String,
) {
    Text(
        body,
        modifier = Modifier.addTestTag(
            SECURITY_ERROR_BODY_TEST_TAG,
        ),
        color = when (event.buttonBehavior) {
            // Events whose button closes the app show the body in the alert colour, and all other
            // behaviours use the medium text colour.
            ButtonCtaBehavior.CLOSE_APP -> cColor().tngdTextAlert
            else -> cColor().tngdTextMedium
        },
        textAlign = TextAlign.Center,
        style = cTextStyle().body
    )
}

@Composable
private fun ErrorScreenContentSubBody(
    i18n: SecurityBaseI18n,
    learnSafeLink: String,
    onLinkClick: (String) -> Unit,
) {
    // With no example entries the whole panel is skipped, including the "keep device safe" link,
    // even when a link exists.
    if (i18n.subBodyContentExamples.isNotEmpty())
        SubBodyContent(i18n, learnSafeLink, onLinkClick)
}

@Composable
private fun FooterContent(
    title: String,
    primaryText: String,
    secondaryText: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // Passing null for a slot leaves it out of the sticky footer. A blank banner title removes the
    // header, and a blank secondary text removes the second button. The primary button is always
    // present.
    CStickyBtn.CStickyFooter(
        modifier = Modifier,
        primaryButton = { FooterContentPrimary(primaryText, onPrimaryClick) },
        secondaryButton = if (secondaryText.isNotBlank()) {
            { FooterContentSecondary(secondaryText, onSecondaryClick) }
        } else {
            null
        },
        headerContent = if (title.isNotBlank()) {
            { FooterContentBanner(title) }
        } else {
            null
        }
    )
}

@Composable
private fun FooterContentPrimary(
    text: String,
    onClick: () -> Unit,
) {
    CButton.Primary.Large(
        ComponentAttr(
            modifier = Modifier.testTag(SECURITY_ERROR_PRI_BUTTON_TEST_TAG),
            size = ComponentSize.MatchParent
        ),
        text = text,
        onClick = onClick
    )
}

@Composable
private fun FooterContentSecondary(
    text: String,
    onClick: () -> Unit,
) {
    CButton.Secondary.Large(
        ComponentAttr(
            modifier = Modifier.testTag(SECURITY_ERROR_SEC_BUTTON_TEST_TAG),
            size = ComponentSize.MatchParent
        ),
        text = text,
        onClick = onClick
    )
}

@Composable
private fun FooterContentBanner(
    title: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .addTestTag(SECURITY_ERROR_TOP_BANNER_TEST_TAG)
            .background(cColor().tngdBackgroundLightBlue)
            .padding(all = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_shielding_note),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            title,
            color = cColor().tngdTextStrong,
            style = cTextStyle().xxSmall
        )
    }
}

@Composable
private fun SubBodyContent(
    i18n: SecurityBaseI18n,
    learnSafeLink: String = "",
    onLinkClick: (String) -> Unit = { },
) {
    // Keeps only the first three entries. A list of two stays as two, and a list of five is cut to
    // three.
    val visibleItems = remember(i18n.subBodyContentExamples) { i18n.subBodyContentExamples.take(DEFAULT_VISIBLE_ITEM_SIZE) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(cColor().tngdBackgroundLight, RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The panel reads top to bottom: sub-body title, example entries with their expand
        // control, bottom description, then the optional link.
        Text(
            i18n.subBodyTitle,
            modifier = Modifier.addTestTag(
                SECURITY_ERROR_SUB_BODY_TEST_TAG,
            ), color = cColor().tngdTextStrong, style = cTextStyle().textLink
        )
        Spacer(modifier = Modifier.height(8.dp))

        SubBodyWarningAppItems(
            visibleItems = visibleItems,
            i18n = i18n
        )

        Spacer(modifier = Modifier.height(28.dp))
        Text(
            i18n.subBodyBottomDescription,
            color = cColor().tngdTextSemiStrong,
            style = cTextStyle().xSmall
        )

        // The link text appears only when ErrorScreenContent resolved a non-blank link, which
        // happens only for malware scan events.
        if (learnSafeLink.isNotBlank()) {
            Spacer(
                modifier = Modifier.height(8.dp),
            )
            Text(
                i18n.learnHowToKeepDeviceSafe,
                modifier = Modifier
                    .addTestTag(
                        SECURITY_ERROR_LEARN_SAFE_TEST_TAG,
                    )
                    .clickableWithoutRipple {
                        // The listener receives the link itself rather than a flag, so the caller
                        // decides how to open it.
                        onLinkClick(learnSafeLink)
                    },
                color = cColor().tngdTextActive, style = cTextStyle().textLink
            )
        }
    }
    // This spacer sits outside the panel Column, so it adds 16dp below the rounded background
    // rather than inside it.
    Spacer(
        modifier = Modifier.height(16.dp),
    )

}

@Composable
private fun ColumnScope.SubBodyWarningAppItems(
    visibleItems: List<String>,
    i18n: SecurityBaseI18n,
) {
    // Remember the expanded state
    var expanded by remember { mutableStateOf(false) }
    // With five entries this is true: rows one to three are drawn, the third fades while
    // collapsed, and entries four and five wait in the animated block. With exactly three entries
    // it is false, and no fade or toggle appears. The expanded flag is remembered without a key,
    // so it survives recompositions but resets when this composable leaves the composition.
    val hasMoreItems = i18n.subBodyContentExamples.size > DEFAULT_VISIBLE_ITEM_SIZE // Check if there are more than 3 items
    // Iterate over the visible items; the last one fades out while more items are hidden
    visibleItems.forEachIndexed { index, text ->
        SecurityWarningAppRow(
            text = text,
            isFaded = index == visibleItems.size - 1 && hasMoreItems && !expanded
        )
        Spacer(modifier = Modifier.height(4.dp))
    }

    if (hasMoreItems) {
        // The remainder is the complement of the take in SubBodyContent, so each entry appears
        // once whether collapsed or expanded.
        val remainingItems = remember(i18n.subBodyContentExamples) {
            i18n.subBodyContentExamples.drop(DEFAULT_VISIBLE_ITEM_SIZE)
        }
        // The hidden rows grow down from the top when expanded and shrink back toward the top when
        // collapsed, so the toggle below moves with them.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(expandFrom = Alignment.Top),
            exit = shrinkVertically(shrinkTowards = Alignment.Top)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                remainingItems.forEach { text ->
                    SecurityWarningAppRow(
                        text = text
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
        }
        // Flipping the flag reveals the remaining rows, removes the fade from the last visible
        // row, and swaps the toggle label and chevron.
        ViewExpandedText(
            expanded = expanded,
            i18n = i18n
        ) {
            expanded = !expanded
        }
    }
}

@Composable
private fun SecurityWarningAppRow(text: String, isFaded: Boolean=false) {
    // Intrinsic minimum height keeps the row as tall as its text, so the bullet box aligns with
    // the first line.
    Row(
        Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier.padding(start = 8.dp, top = 5.dp, end = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // This calls the local CircleShape composable. Inside that function, the name used as
            // a value refers to the imported Compose shape object.
            CircleShape(isFaded)
        }
        Spacer(modifier = Modifier.width(2.dp))
        // A faded row draws its text with a vertical gradient. Because the end offset is infinite,
        // it runs from fully opaque at the top to fully transparent at the bottom of the text
        // area. Non-faded rows use a plain colour.
        Text(
            text,
            style = if (isFaded) cTextStyle().xSmall.copy(
                brush = Brush.linearGradient(
                    colors = listOf(
                        cColor().tngdTextSemiStrong,
                        // Fully transparent
                        cColor().tngdTextSemiStrong.copy(alpha = 0f),
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(0f, Float.POSITIVE_INFINITY),
                    tileMode = TileMode.Clamp
                )
            ) else cTextStyle().xSmall.copy(color = cColor().tngdTextSemiStrong)
        )
    }

}

/**
 * Draws the toggle under the example list. The caller owns the expanded state, and this only
 * renders it and reports clicks.
 */
@Composable
private fun ViewExpandedText(
    expanded: Boolean,
    i18n: SecurityBaseI18n,
    onClick: () -> Unit
) {
    Spacer(
        modifier = Modifier.height(4.dp),
    )
    Row(
        modifier = Modifier
            .clickableWithoutRipple { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The label and chevron both follow the expanded flag. Collapsed shows viewMore with a
        // down chevron, and expanded shows viewLess with an up chevron.
        Text(
            if (expanded) i18n.viewLess else i18n.viewMore,
            modifier = Modifier.addTestTag(
                SECURITY_ERROR_WARNING_MORE_TEST_TAG,
            ),
            color = cColor().tngdTextActive,
            style = cTextStyle().textLink
        )
        Spacer(
            modifier = Modifier.width(4.dp),
        )
        Icon(
            painter = painterResource(
                id = if (expanded)
                    R.drawable.tngd_outlined_chevron_up
                else
                    R.drawable.tngd_outlined_chevron_down
            ),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = cColor().tngdIconActive
        )
    }
}

@Composable
private fun CircleShape(useGradient: Boolean) {
    // A faded bullet uses the default gradient span, from the top-left corner to infinity, so the
    // 4dp dot fades diagonally in the same colour the faded text uses.
    val circleModifier = if (useGradient) {
        val gradientBrush = Brush.linearGradient(
            colors = listOf(
                cColor().tngdTextSemiStrong,
                // Fully transparent
                cColor().tngdTextSemiStrong.copy(alpha = 0f),
            ),
            tileMode = TileMode.Clamp
        )

        Modifier.background(
            brush = gradientBrush, // Apply gradient background
            shape = CircleShape
        )
    } else {
        Modifier.background(
            color = cColor().tngdTextSemiStrong,
            shape = CircleShape
        )
    }

    // The bullet is a 4dp box whose background, solid or gradient, is clipped to a circle.
    Box(
        modifier = Modifier
            .size(4.dp)
            .then(circleModifier)
    )
}

/**
 * The preview renders the screen on a white background with no-op listeners and a fake malware
 * scan event built from three sample strings, one of them much longer than the others.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun TestPrev() {
    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)){
        val context = LocalContext.current
        ErrorScreenContent(
            event = MalwareScanFakeEvent(
                context,
                listOf(
                    "AAAadadasdsadsadsadsadasdwqeqwdsadasdqweqwdsadqweq",
                    "ABC",
                    "<3rd Most Popular Risky App>"
                )
            ),
            positiveButtonClick = { },
            onSecondaryCtaClick = { },
            onSecondaryButtonClick = {}
        )
    }
}
