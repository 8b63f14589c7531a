package my.com.dorrevia.uikit_v2.textlink.ui

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import my.com.dorrevia.uikit_v2.common.domain.ThrottleClickImpl
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.util.generateAnnotatedString

/**
 * @param modifier [Modifier]
 * @param text [String] text to display
 * @param style [TextStyle] [TextStyle.Default]
 * @param textStyleURL [TextStyle] null
 * @param onClick [Function0] a callback to handle on regular text click.
 * @param onAnnotationClick [Function2] a callback to handle on annoted text click.
 * @param throttleDelay [Float] delay to prevent multiple calls to the callback.
 * @param throttleClick [ThrottleClickImpl] throttle click implementation.
 * @param softWrap [Boolean] DO NOT CHANGE then DEFAULT VALUE..!!!
 * @param overflow [TextOverflow] DO NOT CHANGE then DEFAULT VALUE..!!!
 * @param maxLines [Int] DO NOT CHANGE then DEFAULT VALUE..!!!
 * @param onTextLayout [Function1] [TextLayoutResult]
 */
@Composable
fun TextLink(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = TextStyle.Default,
    textStyleURL: TextStyle? = null,
    onClick: (() -> Unit)? = null,
    onAnnotationClick: ((title: String, contentUrl: Int) -> Unit)? = null,
    throttleDelay: Float = 1F,
    throttleClick: ThrottleClickImpl = remember(throttleDelay) { ThrottleClickImpl(throttleDelay) },
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    textTestTag: String,
    onTextLayout: ((TextLayoutResult) -> Unit) = {},
) {
    val textStyleTmp = textStyleURL ?: TngdAppTheme.typography.textLink
    val colorTmp = TngdAppTheme.colors.tngdTextActive
    // Keyed on text, link style and theme colour, so the links restyle when any of these change.
    val annotatedText = remember(text, textStyleTmp, colorTmp) {
        generateAnnotatedString(
            text,
            textStyleTmp,
            colorTmp,
            true,
            true,
        )
    }
    // The test tag is added to the caller's modifier, so it comes after whatever the caller has
    // already chained.
    val ddCtx = modifier.addTestTag(textTestTag)

    // The lambda is rebuilt when any of these keys change, so it never holds on to stale callbacks
    // or stale annotations.
    val onTextClick = remember(
        throttleClick,
        annotatedText,
        onAnnotationClick,
        onClick,
    ) {
        { offset: Int ->
            throttleClick.processThrottle {
                // Any exception here is swallowed, including a NumberFormatException from a
                // non-numeric tag, so a bad tap does nothing instead of crashing.
                try {
                    // Only the first annotation covering the tapped character is used. The
                    // annotation tag must parse as an Int, because it is passed on as the
                    // contentUrl argument.
                    val annotatedTextModel = annotatedText.getStringAnnotations(
                        offset,
                        offset,
                    ).firstOrNull()
                    // A tap on annotated text never falls through to onClick, even when
                    // onAnnotationClick is null. onClick only fires for taps outside any
                    // annotation.
                    when {
                        annotatedTextModel != null -> {
                            if (onAnnotationClick != null) {
                                onAnnotationClick.invoke(
                                    annotatedTextModel.item,
                                    annotatedTextModel.tag.toInt(),
                                )
                            }
                        }
                        onClick != null -> onClick.invoke()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
    ClickableText(
        text = annotatedText,
        modifier = ddCtx,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        onClick = onTextClick,
    )
}
