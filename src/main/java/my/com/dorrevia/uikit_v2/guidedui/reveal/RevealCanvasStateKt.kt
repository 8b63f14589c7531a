package my.com.dorrevia.uikit_v2.guidedui.reveal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Create and remember an instance of [RevealCanvasState].
 *
 * @return The remembered [RevealCanvasState] instance.
 */
@Composable
fun rememberRevealCanvasState(): RevealCanvasState = remember { RevealCanvasState() }
