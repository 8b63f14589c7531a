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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.launch

@Composable
fun KeyboardAwareLayout(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Read in pixels and re-read on each recomposition, so the effect key below changes as the
    // keyboard animates open or closed.
    val imeBottomInsets = WindowInsets.ime.getBottom(density)
    // Scroll the content by the keyboard height whenever the IME inset changes
    LaunchedEffect(imeBottomInsets) {
        scope.launch {
            // Scrolls by the full inset, e.g. an 800 px keyboard moves content 800 px; when the
            // keyboard closes the inset is 0 and nothing scrolls back.
            scrollState.scrollBy(imeBottomInsets.toFloat())
        }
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
