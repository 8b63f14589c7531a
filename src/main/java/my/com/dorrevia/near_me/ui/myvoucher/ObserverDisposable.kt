/*
 * Disposal result that detaches a lifecycle observer, so the observer must have been added to this
 * same owner's lifecycle.
 */
package my.com.dorrevia.near_me.ui.myvoucher

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** 对应 Android 的 DisposableEffect 返回的 onDispose 回调。 */
private class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    /**
     * After this call the observer receives no further lifecycle events from this owner.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
