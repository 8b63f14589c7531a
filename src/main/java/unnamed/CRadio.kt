/*
 * Draws a radio button on a Canvas as an outlined ring plus a filled dot, both in a colour taken
 * from RadioColors.radioColor. The dot radius animates between 0 and 8dp over 100 ms when selected
 * changes. With a null onClick the button gets no selectable behaviour and no fixed 24dp size, so
 * it only shows state and the caller's modifier sizes it.
 */
package unnamed

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

// Size
private val RadioButtonPadding = 2.dp
/**
 * This is a diameter: the selected dot's target radius is half of it, 8dp.
 */
private val RadioButtonDotSize = 16.dp
private val RadioStrokeWidth = 2.dp

private const val RadioAnimationDuration = 100

@Composable
fun CRadioComponent(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: RadioColors = RadioDefaults.colors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // The radius moves toward 8dp when selected and toward 0dp otherwise, so the dot grows or
    // shrinks rather than popping.
    val dotRadius by animateDpAsState(
        targetValue = if (selected) RadioButtonDotSize / 2 else 0.dp,
        animationSpec = tween(durationMillis = RadioAnimationDuration), label = ""
    )
    val radioColor by colors.radioColor(enabled, selected)

    val selectableModifier =
        if (onClick != null) {
            // Role.RadioButton tells accessibility services to treat this as a radio button, and
            // selected gives its checked state.
            Modifier.selectable(
                selected = selected,
                enabled = enabled,
                role = Role.RadioButton,
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = 24.0.dp / 2
                ),
                onClick = onClick
            )
        } else {
            Modifier
        }

    val mediumModifier =
        if (onClick != null) {
            Modifier.width(24.dp).height(24.dp)
        } else {
            Modifier
        }
    // The caller's modifier comes first, then the clickable size and selection, then centring and
    // 2dp padding. requiredSize(24.dp) then forces a 24dp drawing area whatever space the padding
    // leaves.
    Canvas(
        modifier = modifier
            .then(mediumModifier)
            .then(selectableModifier)
            .wrapContentSize(Alignment.Center)
            .padding(RadioButtonPadding)
            .requiredSize(24.dp) // 图标大小保持24不变
    ) {
        val strokeWidth = RadioStrokeWidth.toPx()
        // The ring radius is 12dp minus half the 2dp stroke, which is 11dp, so the stroke's outer
        // edge lands on the 24dp canvas edge.
        drawCircle(
            color = radioColor,
            radius = 12.dp.toPx() - strokeWidth / 2,
            style = Stroke(strokeWidth)
        )
        // The dot is skipped at 0dp, and its drawn radius also subtracts half the stroke, so a
        // full 8dp dot is drawn at 7dp.
        if (dotRadius > 0.dp) {
            drawCircle(radioColor, dotRadius.toPx() - strokeWidth / 2, style = Fill)
        }
    }
}
