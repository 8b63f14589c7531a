package my.com.dorrevia.uikit_v2.guidedui.reveal

import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import my.com.dorrevia.uikit_v2.guidedui.common.model.ScreenConfigurationData

/**
 * Scope for overlay content placed around the revealed element. In RevealOverlayScopeInstance, the
 * two align overloads differ by the axis the arrangement controls. A horizontal arrangement
 * narrows the width and clamps the vertical position to the top and bottom insets. A vertical
 * arrangement narrows the height and clamps the horizontal position to the start and end insets.
 * Both record the final position in revealState.
 */
@Immutable
interface RevealOverlayScope {

    /**
     * Align the coach mark component container relative to the revealed element, using the
     * passed screen configuration data [ScreenConfigurationData] to keep it within the screen
     * insets.
     *
     * @param horizontalArrangement Horizontal arrangement when the element is at the top or
     *   bottom.
     * @param verticalAlignment Vertical alignment inside the arranged area.
     * @param confineHeight Whether the height should be confined.
     * @param screenConfigurationData Screen insets used to bound the position.
     * @param revealState State that receives the resulting container position.
     * @param coachKey Key of the coach mark.
     * @receiver The reveal component that will attempt to align.
     */
    fun Modifier.align(
        horizontalArrangement: RevealOverlayArrangement.Horizontal,
        verticalAlignment: Alignment.Vertical,
        confineHeight: Boolean,
        screenConfigurationData: ScreenConfigurationData,
        revealState: RevealState,
        coachKey: Any,
    ): Modifier

    /**
     * Align the coach mark component container relative to the revealed element, using the
     * passed screen configuration data [ScreenConfigurationData] to keep it within the screen
     * insets.
     *
     * @param verticalArrangement Vertical arrangement when the element is at the side.
     * @param horizontalAlignment Horizontal alignment inside the arranged area.
     * @param confineWidth Whether the width should be confined.
     * @param screenConfigurationData Screen insets used to bound the position.
     * @param revealState State that receives the resulting container position.
     * @param coachKey Key of the coach mark.
     * @receiver The reveal component that will attempt to align.
     */
    fun Modifier.align(
        verticalArrangement: RevealOverlayArrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        confineWidth: Boolean,
        screenConfigurationData: ScreenConfigurationData,
        revealState: RevealState,
        coachKey: Any,
    ): Modifier
}
