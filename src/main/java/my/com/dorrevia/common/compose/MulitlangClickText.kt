package my.com.dorrevia.common.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

private const val SPAN_SEPARATOR = "$$$"
private const val SPAN_FIELD_SEPARATOR = ":::"
private const val URL_TAG = "URL"

/**
 * Multilingual copy in Compose: the text before the first `$$$` is shown in [colorHex] (ARGB hex
 * without '#', e.g. "FF282828"), and each `$$$start,length:::url:::#color:::bold:::underline` after
 * it (the format TNGLanguageStoreManager.setLanguageSpanString reads) styles that range. A tap on a
 * range passes its url, or without one its own text, to [onClick].
 */
@Composable
fun MulitlangClickText(
    title: String,
    colorHex: String = "",
    textStyle: TextStyle = TextStyle.Default,
    textColor: String? = null,
    baseTextStyle: TextStyle? = null,
    onClick: (String) -> Unit = {},
) {
    // textColor and baseTextStyle are other names screens give colorHex and textStyle.
    val colorHex = textColor ?: colorHex
    val textStyle = baseTextStyle ?: textStyle
    val annotated = remember(title) { buildMultilangAnnotatedString(title) }
    val style = if (colorHex.isBlank()) textStyle else textStyle.copy(color = Color(SpanBean("", false, false, colorHex).getColorLong(colorHex)))
    ClickableText(text = annotated, style = style) { offset ->
        annotated.getStringAnnotations(URL_TAG, offset, offset).firstOrNull()?.let { onClick(it.item) }
    }
}

/**
 * The text before the first `$$$` with the styled ranges that follow it; ranges outside the text
 * or with a malformed start/length are skipped.
 */
fun buildMultilangAnnotatedString(text: String): AnnotatedString {
    val parts = text.split(SPAN_SEPARATOR)
    val content = parts[0]
    val builder = AnnotatedString.Builder(content)
    for (spec in parts.drop(1)) {
        val fields = spec.split(SPAN_FIELD_SEPARATOR)
        val range = fields[0].split(",")
        val start = range.getOrNull(0)?.trim()?.toIntOrNull() ?: continue
        val length = range.getOrNull(1)?.trim()?.toIntOrNull() ?: continue
        if (start < 0 || length <= 0 || start >= content.length) continue
        val end = minOf(content.length, start + length)
        val url = fields.getOrNull(1).orEmpty()
        val color = fields.getOrNull(2).orEmpty()
        val colorValue = if (color.isEmpty()) Color.Unspecified else try {
            Color(android.graphics.Color.parseColor(color))
        } catch (e: IllegalArgumentException) {
            Color.Unspecified
        }
        builder.addStyle(
            SpanStyle(
                color = colorValue,
                fontWeight = if (fields.getOrNull(3) == "1") FontWeight.Bold else null,
                textDecoration = if (fields.getOrNull(4) == "1") TextDecoration.Underline else null
            ), start, end
        )
        builder.addStringAnnotation(URL_TAG, if (url.isEmpty()) content.substring(start, end) else url, start, end)
    }
    return builder.toAnnotatedString()
}
