package my.com.dorrevia.common.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

/**
 * The text for Compose, with every occurrence of each of [boldTexts] in bold (empty ones are
 * skipped).
 */
fun String.buildAnnotatedStringWithBoldTexts(vararg boldTexts: String): AnnotatedString {
    val text = this
    return buildAnnotatedString {
        append(text)
        boldTexts.filter { it.isNotEmpty() }.forEach { bold ->
            var start = text.indexOf(bold)
            while (start >= 0) {
                addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + bold.length)
                start = text.indexOf(bold, start + bold.length)
            }
        }
    }
}

/**
 * The text for Compose, with every occurrence of [subString] (if not empty) in [textColor].
 */
fun String.buildAnnotatedStringWithColoredText(subString: String, textColor: Color): AnnotatedString {
    val text = this
    return buildAnnotatedString {
        append(text)
        if (subString.isNotEmpty()) {
            var start = text.indexOf(subString)
            while (start >= 0) {
                addStyle(SpanStyle(color = textColor), start, start + subString.length)
                start = text.indexOf(subString, start + subString.length)
            }
        }
    }
}
