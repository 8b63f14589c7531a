/*
 * Cleanup for a Compose DisposableEffect. When the effect leaves, it logs, sends OnStopShake and
 * then detaches the observer from the owner's lifecycle.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.merchant.near_me.shops.domain.model.MerchantShopEvent

class ShopScreenDisposable(
    private val sendUiEvent: (UiEvent) -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        LogUtils.d("ShopsScreen LifecycleEventObserver-- onDispose")
        sendUiEvent.invoke(MerchantShopEvent.OnStopShake())
        // After removal, the observer gets no more lifecycle events from this owner once the
        // screen is disposed.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
