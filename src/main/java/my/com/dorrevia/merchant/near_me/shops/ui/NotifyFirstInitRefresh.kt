/*
 * Sends FirstInitRefresh carrying whether the device supports the shake sensor, but only when
 * isStartInit is true; otherwise it does nothing.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

import android.content.Context
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.hardware.ShakeHelper
import my.com.dorrevia.merchant.near_me.shops.domain.model.MerchantShopEvent

internal suspend fun notifyFirstInitRefresh(
    isStartInit: Boolean,
    sendUiEvent: (UiEvent) -> Unit,
    context: Context,
) {
    if (isStartInit) {
        sendUiEvent(MerchantShopEvent.FirstInitRefresh(ShakeHelper.checkSensorSupport(context)))
    }
}
