/*
 * Holds the measurements a guided overlay is laid out against: the available size, the four
 * insets, the density and the full screen size.
 */
package my.com.dorrevia.uikit_v2.guidedui.common.model

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

data class ScreenConfigurationData(
    val availableScreenSize: Size,
    val startInsets: Float,
    val topInsets: Float,
    val endInsets: Float,
    val bottomInsets: Float,
    val density: Density,
    // Defaults to the available size grown by all insets
    val fullScreenSize : Size = Size(availableScreenSize.width + startInsets + endInsets,
        availableScreenSize.height + topInsets + bottomInsets)
){
    /**
     * Each of these four getters subtracts one inset from fullScreenSize. For example, a full
     * height of 2400 with a bottom inset of 120 gives 2280.
     */
    val screenHeightExcludeBottomInsect : Float
        get() = fullScreenSize.height - bottomInsets

    val screenHeightExcludeTopInsect : Float
        get() = fullScreenSize.height - topInsets

    val screenWidthExcludeEndInsect : Float
        get() = fullScreenSize.width - endInsets

    val screenWidthExcludeStartInsect : Float
        get() = fullScreenSize.width - startInsets
}
