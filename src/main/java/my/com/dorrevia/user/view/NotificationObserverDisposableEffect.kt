/*
 * A Compose DisposableEffect result that removes the banner observer from a lifecycle when the
 * effect is disposed.
 */
package my.com.dorrevia.user.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner

class NotificationObserverDisposableEffect(
    private val observer: NotificationBannerLifecycleObserver,
    private val lifecycleOwnerState: State<LifecycleOwner>
) : DisposableEffectResult {
    override fun dispose() {
        // It reads the State at dispose time, so the observer is removed from the owner held then.
        lifecycleOwnerState.value.lifecycle.removeObserver(observer)
    }
}
