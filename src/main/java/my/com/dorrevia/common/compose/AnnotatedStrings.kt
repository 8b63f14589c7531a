/*
 * Builds Compose styled text from plain strings. Two functions copy the text and style every
 * non-overlapping match of given substrings, bold or coloured. The third parses HTML and maps the
 * platform spans it knows onto Compose span styles over a base colour. Matches are searched on the
 * same text that is appended, so offsets always line up.
 */
package my.com.dorrevia.common.compose

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat

/**
 * The text for Compose, with every occurrence of each of [boldTexts] in bold (empty ones are
 * skipped).
 */
fun String.buildAnnotatedStringWithBoldTexts(vararg boldTexts: String): AnnotatedString {
    val text = this
    return buildAnnotatedString {
        append(text)
        // An empty string matches at every index and the search would never move past it, so empty
        // entries are dropped.
        boldTexts.filter { it.isNotEmpty() }.forEach { bold ->
            var start = text.indexOf(bold)
            while (start >= 0) {
                addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + bold.length)
                // The search resumes after the match, so overlaps are not styled twice. In "aaa",
                // "aa" is bold only over 0..2.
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
        // The same empty guard applies here for the same reason as in the bold variant.
        if (subString.isNotEmpty()) {
            var start = text.indexOf(subString)
            while (start >= 0) {
                addStyle(SpanStyle(color = textColor), start, start + subString.length)
                start = text.indexOf(subString, start + subString.length)
            }
        }
    }
}

/**
 * The HTML markup of this text (bold, italic, underline and font colours) as Compose styles,
 * on a base colour given as ARGB hex, e.g. "FF282828".
 */
fun String.annotatedString(colorHex: String): AnnotatedString {
    val spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    return buildAnnotatedString {
        // The plain text of the parsed HTML is appended, so span offsets from spanned apply
        // unchanged.
        append(spanned.toString())
        // Hex is read as ARGB, e.g. "FF282828" gives 0xFF282828. Text that does not parse, or that
        // has a '#', adds no base colour. Spans added after it override it on their ranges.
        colorHex.toLongOrNull(16)?.let { addStyle(SpanStyle(color = Color(it)), 0, spanned.length) }
        spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            // Span types other than these three, such as links, are dropped. Bold and italic are
            // kept only through StyleSpan values.
            val style = when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                    Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                    Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                    else -> null
                }
                is ForegroundColorSpan -> SpanStyle(color = Color(span.foregroundColor))
                is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
                else -> null
            }
            style?.let { addStyle(it, start, end) }
        }
    }
}
