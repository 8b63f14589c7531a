package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Colors used for a radio button in different states.
 *
 * See [RadioDefaults.colors] for the default implementation.
 */
@Immutable
class RadioColors(
    private val selectedColor: Color,
    private val unselectedColor: Color,
    private val disabledSelectedColor: Color,
    private val disabledUnselectedColor: Color
) {
    /**
     * Represents the color used for the radio button, depending on [enabled] and [selected].
     *
     * @param enabled whether the button is enabled
     * @param selected whether the button is selected
     */
    @Composable
    internal fun radioColor(enabled: Boolean, selected: Boolean): State<Color> {
        // The four branches cover every mix of enabled and selected, so the else case is disabled
        // and unselected.
        val target = when {
            enabled && selected -> selectedColor
            enabled && !selected -> unselectedColor
            !enabled && selected -> disabledSelectedColor
            else -> disabledUnselectedColor
        }
        // Enabled colours fade over 100ms; disabled colours switch at once with no animation.
        return if (enabled) {
            animateColorAsState(target, tween(100), label = "")
        } else {
            rememberUpdatedState(target)
        }
    }

    /**
     * Compares all four colours so two instances built from the same values count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is RadioColors) return false
        if (selectedColor != other.selectedColor) return false
        if (unselectedColor != other.unselectedColor) return false
        if (disabledSelectedColor != other.disabledSelectedColor) return false
        if (disabledUnselectedColor != other.disabledUnselectedColor) return false
        return true
    }

    /**
     * Uses the same four fields as equals, mixed with 31, so equal instances always hash the same.
     */
    override fun hashCode(): Int {
        var result = selectedColor.hashCode()
        result = 31 * result + unselectedColor.hashCode()
        result = 31 * result + disabledSelectedColor.hashCode()
        result = 31 * result + disabledUnselectedColor.hashCode()
        return result
    }
}
