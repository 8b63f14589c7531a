package my.com.dorrevia.uikit_v2.guidedui.reveal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.DpOffset

/**
 * Both properties are snapshot state, so composables that read them recompose when the overlay
 * content or the revealed offset changes.
 */
@Stable
class RevealCanvasState {

    /**
     * Overlay composable content displayed over the reveal canvas, or null when there is none.
     */
    internal var overlayContent: (@Composable () -> Unit)? by mutableStateOf(null)

    /**
     * The offset of the element that is currently being revealed.
     */
    internal var revealableOffset by mutableStateOf(DpOffset.Zero)
}
