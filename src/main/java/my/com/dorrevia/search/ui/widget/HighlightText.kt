/*
 * Renders one line of text in which spans wrapped in markers are drawn in a highlight color.
 * HighlightText sends the raw string and the tngdTextActive color from cColor() to
 * parseHighlightText. That function strips the <$$$> markers and builds an AnnotatedString with
 * color spans. Text then draws the result with the caller's style, recolored to the base color.
 */
package my.com.dorrevia.search.ui.widget

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * The highlight color always comes from cColor(), so callers choose only the base color;
 * style.copy keeps the other style fields and overrides only the color.
 */
@Composable
fun HighlightText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
    color: Color,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) = Text(
    modifier = modifier,
    text = parseHighlightText(text, cColor().tngdTextActive),
    style = style.copy(color = color),
    overflow = overflow,
    maxLines = maxLines
)

// Colors the parts of the text wrapped in <$$$> ... </$$$> with highlightColor and drops the markers.
fun parseHighlightText(text: String, highlightColor: Color): AnnotatedString {
    val openTag = "<$$$>"
    val closeTag = "</$$$>"
    var currentIndex = 0
    
    return buildAnnotatedString {
        var startIndex = text.indexOf(openTag, currentIndex)
        while (startIndex != -1) {
            if (startIndex > currentIndex) {
                append(text.substring(currentIndex, startIndex))
            }
            
            // The close tag is looked for only after the open tag, so "a<$$$>bc</$$$>d" yields
            // plain "a", then colored "bc", then plain "d".
            val endIndex = text.indexOf(closeTag, startIndex + openTag.length)
            // An open tag with no matching close keeps the rest of the string as plain text,
            // marker included, and ends the loop.
            if (endIndex == -1) {
                append(text.substring(startIndex))
                currentIndex = text.length
                break
            }
            
            val highlightedText = text.substring(startIndex + openTag.length, endIndex)
            // Span bounds come from the builder's own length, because the removed markers shift
            // every later position away from its index in text.
            val startPosition = this.length
            append(highlightedText)
            addStyle(SpanStyle(color = highlightColor), startPosition, this.length)
            
            currentIndex = endIndex + closeTag.length
            startIndex = text.indexOf(openTag, currentIndex)
        }
        
        if (currentIndex < text.length) {
            append(text.substring(currentIndex))
        }
    }
}
