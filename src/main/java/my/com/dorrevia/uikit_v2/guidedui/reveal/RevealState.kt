/*
 * Remembers a RevealState across recomposition and saved-state restoration, saving it through
 * RevealState.newSaver wrapped around the given saver.
 */
package my.com.dorrevia.uikit_v2.guidedui.reveal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
public fun rememberRevealState(
    saver: Saver<Any, Any> = autoSaver(),
): RevealState {
    // The lambda runs only when there is no saved value to restore.
    return rememberSaveable(
        saver = RevealState.newSaver(saver),
    ) { RevealState() }
}
