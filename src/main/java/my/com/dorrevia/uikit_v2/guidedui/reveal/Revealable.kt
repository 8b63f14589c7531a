/*
 * Describes one reveal target as an immutable value, combining how it is drawn with where its
 * layout sits and an optional click callback.
 */
package my.com.dorrevia.uikit_v2.guidedui.reveal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import my.com.dorrevia.uikit_v2.guidedui.common.model.GuidedUiType

@Immutable
internal data class Revealable(
    val coachId: Any,
    val shape: RevealShape,
    val padding: PaddingValues,
    val targetedLayout: TargetedLayout,
    val guidedUiType: GuidedUiType,
    val onClick: ((Any) -> Unit)?,
) {
    /**
     * Offset and size locate the targeted layout, and data-class equality compares both.
     */
    @Immutable
    internal data class TargetedLayout(
        val offset: Offset,
        val size: Size,
    )
}
