/*
 * Supplies one lambda that adds a fixed 4 dp vertical gap. Its AnimatedVisibilityScope receiver
 * lets it fill an AnimatedVisibility content slot, though it uses nothing from that scope.
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsTNGDTextFieldKt {
    internal val spacerContent: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            Spacer(
                modifier = Modifier.height(4.dp),
            )
        }
}
