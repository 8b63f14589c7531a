/*
 * Holds the Near Me voucher tab's UI state and returns updated copies of it for load-more, refresh
 * success and refresh failure. Each method goes through copy, so any field it does not name keeps
 * its current value.
 */
package my.com.dorrevia.merchant.near_me.main.data.model

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.merchant.common.domain.TabErrorType
import my.com.dorrevia.merchant.near_me.main.data.VoucherProductPagingData
import my.com.dorrevia.merchant.near_me.main.domain.NearMeVoucherProduct
import my.com.dorrevia.merchant.near_me.main.domain.VoucherItem
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

/**
 * By default the state starts as refreshing with no embedded error and no tabErrorType, before any
 * load result arrives.
 */
@Immutable
data class NearMeVoucherState(
    val voucherProduct: NearMeVoucherProduct = NearMeVoucherProduct(),
    val paginationState: PaginationState = PaginationState.OnRefreshing(true),
    val isShowEmbeddedErrorContent: Boolean = false,
    val tabErrorType: TabErrorType? = null,
    val pagingData: VoucherProductPagingData<VoucherItem> = VoucherProductPagingData(),
) : UiState {

    /**
     * Appends load-more items to [voucherProduct] and updates pagination state.
     */
    fun addLoadMoreItems(
        newItems: List<VoucherItem>,
        paginationState: PaginationState,
    ): NearMeVoucherState = copy(
        voucherProduct = voucherProduct.copyWithNewList(
            voucherProduct.items.toMutableList().apply {
                // Adding to a mutable copy leaves the current list unchanged, so 20 loaded items
                // plus 10 new ones give 30. pagingData is not updated here.
                addAll(newItems)
            }
        ),
        paginationState = paginationState,
    )

    /**
     * Replaces list with refresh result and applies refresh-related pagination / error flags.
     */
    fun onRefreshed(
        voucherProduct: NearMeVoucherProduct,
        paginationState: PaginationState,
        pagingData: VoucherProductPagingData<VoucherItem>,
    ): NearMeVoucherState = copy(
        voucherProduct = voucherProduct,
        paginationState = paginationState,
        isShowEmbeddedErrorContent = false,
        pagingData = pagingData,
    )

    /**
     * Keeps the current voucherProduct and pagingData, so items loaded earlier stay in place. Only
     * the pagination state, the embedded-error flag and the error type change.
     */
    fun onRefreshedError(
        isShowEmbeddedErrorScreen: Boolean,
        tabErrorType: TabErrorType,
        paginationState: PaginationState,
    ): NearMeVoucherState = copy(
        paginationState = paginationState,
        isShowEmbeddedErrorContent = isShowEmbeddedErrorScreen,
        tabErrorType = tabErrorType
    )
}
