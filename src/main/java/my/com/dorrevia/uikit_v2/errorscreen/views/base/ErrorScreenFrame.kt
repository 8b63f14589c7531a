/*
 * Draws a half-transparent black backdrop over the full size and centres a surface holding the
 * given content on it. Taps on the backdrop go to a remembered handler that calls onDismiss only
 * when dismissible is true. The surface has its own empty click handler, so taps on it do not
 * reach the backdrop. With fullScreen, the surface has no 16dp inset and square corners instead of
 * the theme's small shape.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.base

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Dimmed full-size frame hosting the error surface. Tapping outside the surface
 * calls [onDismiss] when [dismissible] is true; taps on the surface itself are consumed.
 *
 * @param content content shown inside the surface
 */
@Composable
fun ErrorScreenFrame(
    fullScreen: Boolean,
    dismissible: Boolean,
    onDismiss: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val outerInteractionSource = remember { MutableInteractionSource() }
    // Keyed on dismissible and onDismiss, so a changed flag or callback gives a fresh handler. A
    // null onDismiss makes backdrop taps do nothing.
    val handleDismiss = remember(dismissible, onDismiss) {
        {
            if (dismissible) {
                onDismiss?.invoke()
            }
        }
    }
    // The background comes before navigationBarsPadding, so the dim also fills the area behind the
    // navigation bar. The clickable and the content sit inside that inset.
    val dialogSurfaceOuterContainerModifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.5f))
        .navigationBarsPadding()
        .clickable(
            interactionSource = outerInteractionSource,
            indication = null,
            onClick = handleDismiss,
        )

    val dialogSurfaceInnerContainerInteractionSource = remember { MutableInteractionSource() }
    // The clickable comes after the padding, so taps in the 16dp margin still fall through to the
    // backdrop and can dismiss.
    val dialogSurfaceInnerContainerModifier = Modifier.run {
        if (!fullScreen) {
            padding(16.dp)
        } else {
            this
        }
    }.clickable(
        interactionSource = dialogSurfaceInnerContainerInteractionSource,
        indication = null,
        onClick = {},
    )
    val dialogSurfaceShape: Shape = if (!fullScreen) {
        MaterialTheme.shapes.small
    } else {
        RectangleShape
    }
    Box(
        modifier = dialogSurfaceOuterContainerModifier,
        contentAlignment = Alignment.Center,
    ) {
        Surface(
            modifier = dialogSurfaceInnerContainerModifier,
            shape = dialogSurfaceShape,
            color = MaterialTheme.colorScheme.surface,
            content = content,
        )
    }
}
