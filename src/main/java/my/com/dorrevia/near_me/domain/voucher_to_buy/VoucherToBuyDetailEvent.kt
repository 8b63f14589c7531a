package my.com.dorrevia.near_me.domain.voucher_to_buy

import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.plugin_base.mvi.model.UiEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

/**
 * UI events for the voucher-to-buy detail screen.
 */
sealed class VoucherToBuyDetailEvent : UiEvent {
    /**
     * Event for store list refresh
     */
    data object GetStoreListRefresh : VoucherToBuyDetailEvent()

    /**
     * Event for loading the next page of the store list, as opposed to a refresh that starts from
     * the first page.
     */
    data object GetStoreListLoadMore : VoucherToBuyDetailEvent()

    /**
     * Event for replacing store list in the UI.
     *
     * @param dataList -> The latest list of shops.
     * @param state -> The pagination state of the list.
     */
    data class OnStoreListDataBack(val dataList: List<ShopDetail>, val state: PaginationState) : VoucherToBuyDetailEvent()
    /**
     * Carries only the count of stores, separate from the list itself, so a size can be shown
     * without replacing the list.
     */
    data class OnStoreListDataSizeBack(val size: Int) : VoucherToBuyDetailEvent()
    /**
     * Replaces the voucher detail section with the given state.
     */
    data class OnVoucherDetailDataBack(val state: VoucherToBuyState) : VoucherToBuyDetailEvent()

    /**
     * Requests voucher detail; both the voucher id and the brand id are required.
     */
    data class GetVoucherDetail(val voucherId: String, val brandId: String) : VoucherToBuyDetailEvent()

    data object OnPrepareNavigateToCheckoutData : VoucherToBuyDetailEvent()

    data object OnStoreInfoSectionClick : VoucherToBuyDetailEvent()
}
