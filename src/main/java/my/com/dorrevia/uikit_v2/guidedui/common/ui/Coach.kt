/*
 * Builds a guided-UI screen by passing the caller's content to Reveal with the canvas and item
 * reveal states, then drawing any overlay content held by the canvas state in the same full-size
 * box.
 */
package my.com.dorrevia.uikit_v2.guidedui.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import my.com.dorrevia.uikit_v2.guidedui.common.model.GuidedItemState
import my.com.dorrevia.uikit_v2.guidedui.reveal.Reveal
import my.com.dorrevia.uikit_v2.guidedui.reveal.RevealCanvasState
import my.com.dorrevia.uikit_v2.guidedui.reveal.RevealOverlayScope

@Composable
fun GuidedParentComponent(
    revealCanvasState: RevealCanvasState,
    guidedItemState: GuidedItemState,
    guidedUiContent: @Composable (scope: RevealOverlayScope, it: Any) -> Unit,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Each overlay entry key goes to guidedUiContent along with the lambda's receiver, the
        // RevealOverlayScope.
        Reveal(
            state = revealCanvasState,
            revealItemState = guidedItemState.revealState,
            revealOverlayEntry = { key ->
                guidedUiContent(this, key)
            },
            content = { content() }
        )

        // Box stacks children in call order, so this overlay is drawn above Reveal; a null
        // overlayContent adds nothing.
        revealCanvasState.overlayContent?.invoke()
    }
}
