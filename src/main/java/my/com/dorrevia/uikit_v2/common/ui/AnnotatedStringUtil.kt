/*
 * Renders a string as styled, clickable text. generateAnnotatedString builds the annotated string
 * from text using the link style, link color, underline and bold settings. The base style takes
 * textColor, and ClickableText lays the result out with the given line, wrap and overflow
 * settings.
 */
package my.com.dorrevia.uikit_v2.common.ui

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import my.com.dorrevia.uikit_v2.common.domain.rememberThrottleClick
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.util.generateAnnotatedString

@Composable
fun AnnotatedText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = cTextStyle().body,
    textColor: Color = cColor().tngdTextMedium,
    linkStyle: TextStyle = cTextStyle().textLink,
    linkColor: Color? = cColor().tngdTextActive,
    underlined: Boolean = true,
    bold: Boolean = true,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    onTextLayout: (TextLayoutResult) -> Unit = { },
    onClick: ((AnnotatedString, Int) -> Boolean)? = null,
    tngdColorTextHigh: Color? = null,
    tngdTextStyleBold: TextStyle? = null,
    softWrap: Boolean = false
) {
    // tngdColorTextHigh and tngdTextStyleBold are other names screens give textColor and linkStyle.
    val textColor = tngdColorTextHigh ?: textColor
    // A non-null tngd parameter always wins over its plain counterpart, and the plain value
    // applies only when it is null.
    val linkStyle = tngdTextStyleBold ?: linkStyle
    // text, linkStyle, linkColor, underlined and bold are all remember keys, so a change to any
    // of them rebuilds the styled string.
    val annotatedString = remember(text, linkStyle, linkColor, underlined, bold) {
        generateAnnotatedString(text, linkStyle, linkColor, underlined, bold)
    }
    // copy replaces any color already set in style, so textColor is always the color the text is
    // drawn in.
    val textStyle = style.copy(color = textColor)
    val clicktManager = rememberThrottleClick()

    // With onClick null, a tap does nothing. Otherwise each tap goes through processThrottle,
    // which decides whether onClick gets the annotated string and the tapped character offset.
    ClickableText(
        modifier = modifier,
        text = annotatedString,
        style = textStyle,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout
    ) { offset ->
        onClick?.let { clicktManager.processThrottle { onClick(annotatedString, offset) } }
    }
}
