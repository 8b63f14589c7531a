/*
 * Defines the closed set of UI events for the voucher redeem screen. Data objects carry no
 * payload, while data classes carry results such as a whole VoucherRedeemState, a page of shops
 * with its PaginationState, or a countdown value. Because the class is sealed, a when over these
 * events can be checked for exhaustiveness.
 */
package my.com.dorrevia.near_me.domain.voucher_redeem

import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.plugin_base.mvi.model.UiEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState

sealed class VoucherRedeemEvent : UiEvent {
    data object GetVoucherDetail : VoucherRedeemEvent()

    data class OnVoucherDetailDataBack(val state: VoucherRedeemState) : VoucherRedeemEvent()

    data object GetRedeemAction : VoucherRedeemEvent()

    data class OnRedeemActionBack(val state: VoucherRedeemState) : VoucherRedeemEvent()

    /**
     * Bundles the code, the toast text and the ToastHostState that shows it, so a handler needs
     * nothing else.
     */
    data class CopyIdData(
        val voucherCode: String,
        val toastDesc: String,
        val toastHostState: ToastHostState
    ) : VoucherRedeemEvent()

    data object OnStoreInfoSectionClick : VoucherRedeemEvent()

    /**
     * For example, ShowVoucherCodeDialog(true) leaves remainingTime at 0.
     */
    data class ShowVoucherCodeDialog(val isFirstShow: Boolean,
                                     val remainingTime: Long = 0) :
        VoucherRedeemEvent()

    data object DismissVoucherCodeDialog : VoucherRedeemEvent()


    data object GetStoreListRefresh : VoucherRedeemEvent()

    /**
     * Pairs the fetched shops with the PaginationState.
     */
    data class OnStoreListDataBack(val dataList: List<ShopDetail>, val state: PaginationState) : VoucherRedeemEvent()

    data class OnStoreListDataSizeBack(val size: Int) : VoucherRedeemEvent()

    data object GetStoreListLoadMore : VoucherRedeemEvent()

    data object HideRedeemLoading : VoucherRedeemEvent()

    data object InitCountdown : VoucherRedeemEvent()

    data class CountdownTick(val remaining: Long) : VoucherRedeemEvent()

    data object CountdownFinished : VoucherRedeemEvent()

}
