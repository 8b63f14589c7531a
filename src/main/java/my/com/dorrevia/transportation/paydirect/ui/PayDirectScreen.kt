/*
 * Renders the PayDirect settings page as a stateless screen: the caller passes the toggle state
 * and i18n strings in and receives back, close, toggle and link clicks as callbacks.
 * PayDirectScreen wraps everything in a Scaffold whose content is one scrolling column: the
 * header, then the description block, then the balance note. The toggle never stores state itself,
 * so the caller must flip its own value and recompose for the switch to move. Two previews render
 * the off and on states with PayDirectI18nPreview strings.
 */
package my.com.dorrevia.transportation.paydirect.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.library_compose_ui.ui.BorderlessSwitchM3
import my.com.dorrevia.transportation.paydirect.i18n.IPayDirectI18n
import my.com.dorrevia.transportation.paydirect.i18n.PayDirectI18nPreview
import my.com.dorrevia.uikit_v2.common.ui.AnnotatedText
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.topnavi.model.CTopNaviBar

/**
 * Header row: the page title on the left and the PayDirect toggle,
 * tagged `toggle_paydirect`, on the right.
 */
@Composable
private fun PayDirectHeader(title: String, isChecked: Boolean, onToggleClick: () -> Unit) {
    // A Box is used rather than a Row so each child can be pinned to its own edge with align: the
    // title to the start and the switch to the end.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterStart),
            color = cColor().tngdTextStrong,
            style = cTextStyle().subTitle
        )
        // The Boolean that onCheckedChange supplies is dropped, so the caller works out the next
        // state from its own isChecked rather than from the switch.
        BorderlessSwitchM3(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .testTag("toggle_paydirect"),
            checked = isChecked,
            onCheckedChange = { onToggleClick() }
        )
    }
}

/**
 * Renders insufficientBalanceNote as annotated text; onAnnotationClick is handed on unchanged and
 * gets the AnnotatedString and an Int, returning a Boolean, and stays null when the screen is
 * given none.
 */
@Composable
private fun PayDirectSosBalanceInfo(
    i18n: IPayDirectI18n,
    onAnnotationClick: ((AnnotatedString, Int) -> Boolean)? = null
) {
    // Links get the subTitle style but the same medium colour as the body, so they stand out by
    // text style only; maxLines of Int.MAX_VALUE lets the note wrap to any length.
    AnnotatedText(
        text = i18n.insufficientBalanceNote,
        style = cTextStyle().body,
        textColor = cColor().tngdTextMedium,
        linkStyle = cTextStyle().subTitle.copy(color = cColor().tngdTextMedium),
        maxLines = Int.MAX_VALUE,
        onClick = onAnnotationClick
    )
}

/**
 * PayDirect page: top bar with back navigation, the toggle header,
 * the description and the SOS balance note.
 */
@Composable
fun PayDirectScreen(
    isChecked: Boolean,
    i18n: IPayDirectI18n,
    onBackClick: () -> Unit,
    onToggleClick: () -> Unit,
    /**
     * Called when an annotation in the balance note is clicked; optional.
     */
    onAnnotationClick: ((AnnotatedString, Int) -> Boolean)? = null
) {
    // In the content Box the background comes before padding(paddingValues), so white also fills
    // the inset area. In the Column, verticalScroll comes before padding(16.dp), so the page
    // margin sits inside the scrolled content and moves with it.
    Scaffold(
        topBar = {
            CTopNaviBar.General(
                title = i18n.payDirectTitle,
                onNavigationClick = onBackClick
            )
        },
        content = { paddingValues ->
            // Page content on a white background.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFFFFFFF))
                    .padding(paddingValues)
            ) {
                // Scrollable with 16dp page padding.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The same payDirectTitle string is shown both in the top bar and in this
                    // header.
                    PayDirectHeader(
                        title = i18n.payDirectTitle,
                        isChecked = isChecked,
                        onToggleClick = onToggleClick
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // PayDirectDescription emits its children with no container of its own, so
                    // they stack only because they are called inside this Column.
                    PayDirectDescription(i18n = i18n)
                    Spacer(modifier = Modifier.height(16.dp))
                    // SOS balance info text.
                    PayDirectSosBalanceInfo(i18n, onAnnotationClick)
                }
            }
        }
    )
}

/**
 * Description copy + hairline + insufficient-balance items.
 */
@Composable
private fun PayDirectDescription(i18n: IPayDirectI18n) {
    // Each string here is read from i18n on every recomposition, so a new IPayDirectI18n instance
    // updates the copy directly.
    Text(
        text = i18n.payDirectDescription,
        color = cColor().tngdTextMedium,
        style = cTextStyle().body
    )
    Spacer(modifier = Modifier.height(16.dp))
    // A full-width Box 1dp tall, filled with the border colour, draws the hairline divider between
    // the description and the list.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(cColor().tngdBorderMedium)
    )
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        text = i18n.insufficientBalanceTitle,
        color = cColor().tngdTextMedium,
        style = cTextStyle().body
    )
    Spacer(modifier = Modifier.height(16.dp))
    // The 8dp start padding indents both bullet rows relative to the title above them.
    Column(modifier = Modifier.padding(start = 8.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // The bullet is its own Text and the item text takes weight(1f), so wrapped lines stay
            // aligned with the item's first line and do not run under the bullet.
            Text(
                text = "\u2022 ",
                color = cColor().tngdTextMedium,
                style = cTextStyle().body
            )
            Text(
                text = i18n.insufficientBalanceSosEligible,
                modifier = Modifier.weight(1f),
                color = cColor().tngdTextMedium,
                style = cTextStyle().body
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Second bullet row, built the same way, for the non-SOS-eligible case.
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "\u2022 ",
                color = cColor().tngdTextMedium,
                style = cTextStyle().body
            )
            Text(
                text = i18n.insufficientBalanceNonSosEligible,
                modifier = Modifier.weight(1f),
                color = cColor().tngdTextMedium,
                style = cTextStyle().body
            )
        }
    }
}

/**
 * Previews the off state with no-op callbacks; the annotation handler returns false for every
 * click.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun PayDirectScreenDisabledPreview() {
    PayDirectScreen(
        isChecked = false,
        i18n = PayDirectI18nPreview(),
        onBackClick = {},
        onToggleClick = {},
        onAnnotationClick = { _, _ -> false }
    )
}

/**
 * Same preview with isChecked true, showing the switch in its on position.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
private fun PayDirectScreenEnabledPreview() {
    PayDirectScreen(
        isChecked = true,
        i18n = PayDirectI18nPreview(),
        onBackClick = {},
        onToggleClick = {},
        onAnnotationClick = { _, _ -> false }
    )
}
