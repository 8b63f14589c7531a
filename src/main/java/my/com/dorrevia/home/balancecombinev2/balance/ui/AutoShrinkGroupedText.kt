/*
 * Draws one line of unwrapped text that steps down through a list of font sizes until it fits its
 * width. AutoSizeTextState holds the chosen index: each layout that overflows advances it, which
 * changes the style and lays the text out again, and drawing is held back until a layout fits.
 * Passing one state to several texts makes them share the same size.
 */
package my.com.dorrevia.home.balancecombinev2.balance.ui

import androidx.compose.material.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun AutoShrinkGroupedText(
    text: String,
    state: AutoSizeTextState,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    modifier: Modifier = Modifier,
    testTag: String = ""
) {
    // Only ever set to true, so once a layout has fitted, the text keeps drawing in later
    // recompositions even if it overflows again.
    val isOnTextLayout = remember { mutableStateOf(false) }
    // Text stays hidden until a layout pass fits without overflowing its width
    val newModifier = modifier
        .testTag(testTag)
        .drawWithContent {
            if (isOnTextLayout.value) drawContent()
        }

    Text(
        text = text,
        modifier = newModifier,
        color = color,
        softWrap = false,
        onTextLayout = {
            if (it.didOverflowWidth) {
                // Moving the shared index changes currentSize, so the text recomposes and lays out
                // again at the next smaller entry, for example from 12.sp to 10.sp with the
                // defaults.
                state.shrinkSize()
            } else {
                isOnTextLayout.value = true
            }
        },
        style = style.copy(fontSize = state.currentSize),
        maxLines = 1
    )
}

@Composable
fun rememberAutoTextSizeState(
    sizes: List<TextUnit> = listOf(12.sp, 10.sp, 8.sp)
): AutoSizeTextState {
    // Starts at index 0, so the text first tries the first entry in sizes. An empty list makes
    // currentSize throw.
    val currentSize = remember { mutableIntStateOf(0) }

    return AutoSizeTextState(sizes, currentSize)
}
