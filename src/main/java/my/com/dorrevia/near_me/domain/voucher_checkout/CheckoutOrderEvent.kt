/*
 * Defines the closed set of checkout UI events: objects where no data is needed, and data classes
 * where a quantity, voucher, count or stock message travels with the event.
 */
package my.com.dorrevia.near_me.domain.voucher_checkout

import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherInfoState
import my.com.dorrevia.plugin_base.mvi.model.UiEvent

sealed class CheckoutOrderEvent : UiEvent {
    /**
     * The new quantity is stored as given, since no range check happens here.
     */
    data class OnQuantityChange(val newQuantity: Int) : CheckoutOrderEvent()

    data object OnBuyNowClick : CheckoutOrderEvent()

    data class OnLocalDataLoaded(val voucher: VoucherInfoState) : CheckoutOrderEvent()

    data object StartCashierQueryAfterVerify3ds : CheckoutOrderEvent()

    data class UpdateCartItemCount(val count: Int) : CheckoutOrderEvent()

    data object ShowLoading : CheckoutOrderEvent()

    data object HideLoading : CheckoutOrderEvent()

    /**
     * Holds the remaining stock count together with its message text.
     */
    data class OnItemStockError(val quantityRemain: Int, val message: String) :
        CheckoutOrderEvent()

    data object ShowLimit : CheckoutOrderEvent()

    data object OnUserAttemptTooMany : CheckoutOrderEvent()

    data object OnDismissAlert : CheckoutOrderEvent()

    data object Verify3dsFailed : CheckoutOrderEvent()
}
