/*
 * Disposal result for a DisposableEffect that detaches the given lifecycle observer from its owner
 * when the effect leaves composition or its keys change.
 */
package my.com.dorrevia.merchant.near_me.main.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    public override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
