/*
 * Unregisters a global-layout listener when the owning Compose effect is disposed.
 */
package my.com.dorrevia.home.fragment.crossbord.forex

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

private class GlobalLayoutListenerDisposable(
    private val view: View,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener,
) : DisposableEffectResult {
    override fun dispose() {
        // Passes the stored listener, so it must be the same instance that was added.
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
