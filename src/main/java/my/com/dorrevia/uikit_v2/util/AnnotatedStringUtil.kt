package my.com.dorrevia.uikit_v2.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

private const val SPAN_SEPARATOR = "$$$"
private const val SPAN_FIELD_SEPARATOR = ":::"

/**
 * Turns server copy into an [AnnotatedString]. The copy is the text followed by one
 * `$$$start,length:::url:::#color:::bold:::underline` block per link; each link is drawn in
 * [normalStyle] (coloured with [linkColor] when given, else the block's colour) and carries a string
 * annotation whose tag is the link's index ("0", "1", ...) and whose item is its url, or the linked
 * text when the block has no url. [underlined] and [bold] mark every link; otherwise the block's own
 * flags ("1") decide. Blocks that are malformed or fall outside the text are skipped.
 */
fun generateAnnotatedString(
    rawText: String,
    normalStyle: TextStyle,
    linkColor: Color? = null,
    underlined: Boolean = false,
    bold: Boolean = false,
): AnnotatedString {
    val parts = rawText.split(SPAN_SEPARATOR)
    val content = parts[0]
    return buildAnnotatedString {
        append(content)
        var index = 0
        for (spec in parts.drop(1)) {
            val fields = spec.split(SPAN_FIELD_SEPARATOR)
            val range = fields[0].split(",")
            val start = range.getOrNull(0)?.trim()?.toIntOrNull() ?: continue
            val length = range.getOrNull(1)?.trim()?.toIntOrNull() ?: continue
            if (start < 0 || length <= 0 || start >= content.length) continue
            val end = minOf(content.length, start + length)
            val url = fields.getOrNull(1).orEmpty()
            val blockColor = parseColor(fields.getOrNull(2).orEmpty())
            val isBold = bold || fields.getOrNull(3) == "1"
            val isUnderlined = underlined || fields.getOrNull(4) == "1"
            var style: SpanStyle = normalStyle.toSpanStyle()
            (linkColor ?: blockColor)?.let { style = style.copy(color = it) }
            if (isBold) style = style.copy(fontWeight = FontWeight.Bold)
            if (isUnderlined) style = style.copy(textDecoration = TextDecoration.Underline)
            addStyle(style, start, end)
            addStringAnnotation(
                tag = index.toString(),
                annotation = url.ifEmpty { content.substring(start, end) },
                start = start,
                end = end,
            )
            index++
        }
    }
}

/**
 * "#RRGGBB" or "#AARRGGBB"; anything else gives null.
 */
private fun parseColor(text: String): Color? {
    val hex = text.removePrefix("#")
    val value = hex.toLongOrNull(16) ?: return null
    return when (hex.length) {
        6 -> Color(0xFF000000 or value)
        8 -> Color(value)
        else -> null
    }
}
