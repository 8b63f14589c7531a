/*
 * Clears focus from a modified element when the soft keyboard closes after having opened while
 * that element held focus. A focus listener tracks focus, and keyboard visibility is read only
 * while the element is focused, either from Compose window insets or from a global-layout listener
 * on the host view via keyboardAsState. keyboardState remembers that the keyboard was seen open
 * during the current focus, and a keyed effect clears focus once the keyboard then closes.
 */
package my.com.dorrevia.common.compose

import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@OptIn(ExperimentalLayoutApi::class)
fun Modifier.clearFocusOnKeyboardDismiss(useViewTreeObserver: Boolean = false): Modifier = composed{

    val isFocused = remember { mutableStateOf(false) }
    // Reset on every focus gain, so a keyboard that is still hidden when focus arrives does not
    // clear focus at once.
    val keyboardState = remember { mutableStateOf(false) }

    // Only watch the keyboard while this element has focus
    if (isFocused.value) {  val isImeVisible = if (useViewTreeObserver) {
        keyboardAsState().value
    } else {
        WindowInsets.isImeVisible
    }
    val focusManager = LocalFocusManager.current
        LaunchedEffect(isImeVisible) {
            if (isImeVisible) {
                keyboardState.value = true
            } else if (keyboardState.value) {
                focusManager.clearFocus()
            }
        }}

    onFocusEvent {
        if(isFocused.value != it.isFocused){
            isFocused.value = it.isFocused
            if (isFocused.value) {
                keyboardState.value = false
            }
        }
    }
}

@Composable
internal fun keyboardAsState(): MutableState<Boolean> {
    val keyboardState = remember { mutableStateOf(false) }
    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver
    DisposableEffect(viewTreeObserver) {
        val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Without root insets, as on a detached view, the keyboard counts as open, so focus is
            // kept.
            val isKeyboardOpen = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: true
            keyboardState.value = isKeyboardOpen
        }
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }
    return keyboardState
}
