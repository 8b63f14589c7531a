package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Default colours of [CRadioComponent]: the kit's active colour when selected, its medium border
 * colour when not, and the disabled colour for both while disabled.
 */
object RadioDefaults {
    @Composable
    fun colors(
        selectedColor: Color = cColor().tngdIconActive,
        unselectedColor: Color = cColor().tngdBorderMedium,
        disabledSelectedColor: Color = cColor().tngdIconDisabled,
        disabledUnselectedColor: Color = cColor().tngdIconDisabled,
    ): RadioColors = RadioColors(selectedColor, unselectedColor, disabledSelectedColor, disabledUnselectedColor)
}
