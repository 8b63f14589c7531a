/*
 * Immutable value holding a coach id, its reveal shape, padding, on-screen Rect area and an
 * optional click callback.
 */
package my.com.dorrevia.uikit_v2.guidedui.reveal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Rect

@Immutable
data class ActualRevealable(
    val coachId: Any,
    val shape: RevealShape,
    val padding: PaddingValues,
    val area: Rect,
    val onClick: ((Any) -> Unit)?,
)
