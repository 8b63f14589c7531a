package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Defaults of [CRadioComponent]: the theme's primary colour when selected, its on-surface variant
 * when not, and the on-surface colour at 38% for the disabled states.
 */
object RadioDefaults {
    @Composable
    fun colors(
        selectedColor: Color = MaterialTheme.colorScheme.primary,
        unselectedColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        disabledSelectedColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
        disabledUnselectedColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
    ): RadioColors = RadioColors(selectedColor, unselectedColor, disabledSelectedColor, disabledUnselectedColor)
}
