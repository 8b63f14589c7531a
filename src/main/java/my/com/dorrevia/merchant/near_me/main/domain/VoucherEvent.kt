/*
 * Events for the voucher screen's MVI flow: the four data objects carry no data and start a first
 * load, a pull-down refresh, a load-more or a list refresh. The data classes carry results back:
 * appended items, a refreshed product with its paging data, an error choice, or a bare pagination
 * state.
 */
package my.com.dorrevia.merchant.near_me.main.domain

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.common.domain.TabErrorType
import my.com.dorrevia.merchant.near_me.main.data.VoucherProductPagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

sealed interface VoucherEvent : UiEvent {
    data object FirstInitRefresh : VoucherEvent
    data object OnPullDownRefresh : VoucherEvent
    data object OnLoadMore : VoucherEvent
    data object RefreshList : VoucherEvent
    /**
     * Each result event from here down carries a PaginationState along with its payload.
     */
    data class OnLoadedMore(
        val items: List<VoucherItem>,
        val paginationState: PaginationState
    ) : VoucherEvent
    data class OnRefreshedList(
        val voucherProduct: NearMeVoucherProduct,
        val pagingData: VoucherProductPagingData<VoucherItem>,
        val paginationState: PaginationState
    ) : VoucherEvent
    data class OnRefreshedError(
        val isShowEmbeddedErrorScreen: Boolean,
        val tabErrorType: TabErrorType,
        val paginationState: PaginationState
    ) : VoucherEvent
    data class PagingStateUpdate(
        val pagingState: PaginationState
    ) : VoucherEvent
}
