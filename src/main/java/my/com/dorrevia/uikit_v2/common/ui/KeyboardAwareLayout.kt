package my.com.dorrevia.uikit_v2.common.ui

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity

@Composable
fun KeyboardAwareLayout(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // Read in pixels and re-read on each recomposition, so the effect key below changes as the
    // keyboard animates open or closed.
    val imeBottomInsets = WindowInsets.ime.getBottom(density)
    val lastImeInsets = remember { mutableStateOf(0) }
    // Scroll the content by the change in keyboard height whenever the IME inset changes
    LaunchedEffect(imeBottomInsets) {
        // Scrolls by the change since the last inset, so content moves up while the keyboard
        // opens and back down while it closes.
        val delta = imeBottomInsets - lastImeInsets.value
        lastImeInsets.value = imeBottomInsets
        scrollState.scrollBy(delta.toFloat())
    }
    // Order matters: imePadding before verticalScroll shrinks the viewport above the keyboard,
    // while systemBarsPadding inside the scroll moves with the content.
    Box(
        Modifier
            .then(modifier)
            .imePadding()
            .verticalScroll(scrollState)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
