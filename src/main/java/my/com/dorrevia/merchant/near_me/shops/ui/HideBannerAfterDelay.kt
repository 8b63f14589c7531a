/*
 * Waits, then sends OnHideBanner(false) and clears the caller's pending-send flag, in that order.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.near_me.shops.domain.model.MerchantShopEvent

internal suspend fun hideBannerAfterDelay(
    sendUiEvent: (UiEvent) -> Unit,
    isSendingHideBannerEvent: MutableState<Boolean>,
) {
    // If the calling coroutine is cancelled during this 10000 ms delay, neither the event nor the
    // flag reset happens.
    delay(10000)
    sendUiEvent(MerchantShopEvent.OnHideBanner(false))
    isSendingHideBannerEvent.value = false
}
