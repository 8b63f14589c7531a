/*
 * Drives a two-tab voucher list screen, one tab for vouchers to use and one for used or expired
 * ones, as an MVI view model in which every change to MyVoucherState passes through reduce.
 * Refresh and load-more events start a pagination helper for that tab, and its fetches call
 * getItems to page through the repository and map each entry to an OrderDetailVoucherInfoState.
 * Each helper reports a result by sending OnVoucherListDataBack, which reduce writes into that
 * tab's list and pagination state. A tap on a row looks up the voucher in the current list and
 * emits a one-time navigation event, and the scroll-to-top flag set on refresh stays on until the
 * UI reports it handled.
 */
package my.com.dorrevia.near_me.ui.myvoucher

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.aliservice.amcs.isNMMyVoucherBannerSwitch
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.data.dto.toOrderDetailVoucherInfoState
import my.com.dorrevia.near_me.data.repository.IVoucherRedeemRepository
import my.com.dorrevia.near_me.data.repository.VoucherRedeemRepository
import my.com.dorrevia.near_me.di.PaginationHelperFactory
import my.com.dorrevia.near_me.domain.myvoucher.MyVoucherEvent
import my.com.dorrevia.near_me.domain.myvoucher.MyVoucherOneTimeEvent
import my.com.dorrevia.near_me.domain.myvoucher.MyVoucherState
import my.com.dorrevia.near_me.domain.myvoucher.VoucherType
import my.com.dorrevia.near_me.domain.order_detail.OrderDetailVoucherInfoState
import my.com.dorrevia.plugin_base.mvi.view_model.BaseMviViewModel
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationResult
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

@HiltViewModel
class MyVoucherViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: IVoucherRedeemRepository,
    private val paginationHelperFactory: PaginationHelperFactory,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val mviDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BaseMviViewModel<MyVoucherState, MyVoucherEvent, MyVoucherOneTimeEvent>(
    MyVoucherState(), mviDispatcher, false
) {
    var lastTimestamp = 0L

    // Whether the my-voucher banner is switched on in the AMCS config
    val isBannerSwitchedOn: Boolean = isNMMyVoucherBannerSwitch

    /**
     * Each tab has its own helper, so paging in one tab does not move the page position of the
     * other; results come back as events rather than direct state writes, so they are applied in
     * reduce like any other change.
     */
    private val toUsePaginationHelper = paginationHelperFactory.create { newItems, paginationState ->
        sendEvent(MyVoucherEvent.OnVoucherListDataBack(newItems, paginationState, VoucherType.TO_USE))
    }

    private val usedExpiredPaginationHelper = paginationHelperFactory.create { newItems, paginationState ->
        sendEvent(MyVoucherEvent.OnVoucherListDataBack(newItems, paginationState, VoucherType.USED_EXPIRED))
    }

    /**
     * The injected constructor builds a VoucherRedeemRepository itself and uses
     * Dispatchers.Default for both dispatchers, while the primary constructor takes all of these
     * as parameters.
     */
    @Inject
    @ExcludeFromGeneratedJacocoReport
    constructor(
        savedStateHandle: SavedStateHandle,
        paginationHelperFactory: PaginationHelperFactory
    ) : this(
        savedStateHandle,
        VoucherRedeemRepository(),
        paginationHelperFactory,
        Dispatchers.Default,
        Dispatchers.Default,
    )

    suspend fun getItems(
        pageNumber: Int,
        itemSize: Int,
        type: VoucherType
    ): PaginationResult<PagingData<OrderDetailVoucherInfoState>> {
        // TO_USE asks the backend for "ACTIVE" vouchers, and every other type asks for "INACTIVE"
        // ones.
        val voucherType = if (type == VoucherType.TO_USE) "ACTIVE" else "INACTIVE"
        val result = repository.getUserVoucherList(voucherType, pageNumber, itemSize)
        // Any failure becomes an Error with a bare RuntimeException, so the repository's failure
        // detail is not passed on to the helper.
        val response = when (result) {
            is CommonNetworkResultState.Failure -> return PaginationResult.Error(RuntimeException())
            is CommonNetworkResultState.Success -> result.data
        }
        val voucherListData = response.userVoucherQueryListPagination
        // A null voucher list in the response is treated as an empty page rather than an error.
        val list = voucherListData.userVoucherDetail?.map { item ->
            item.toOrderDetailVoucherInfoState()
        } ?: emptyList()

        // The final-page check gets the total count including this page, read from the current
        // state of the matching tab; for example, 10 vouchers already shown plus a page of 5 gives
        // 15.
        val loadedCount = if(type == VoucherType.TO_USE) states.value.toUseVoucherList.size + list.size else states.value.usedExpiredVoucherList.size + list.size
        val isFinalPage = voucherListData.pagination.isFinalPage(loadedCount)

        return PaginationResult.Success(
            PagingData(
                pagination = Pagination(
                    pageNumber = pageNumber,
                    pageSize = itemSize,
                    isFinalPage = isFinalPage
                ),
                items = list
            )
        )
    }

    /**
     * To load more tab view/data
     */
    fun loadMore(type: VoucherType) {
        val helper = if (type == VoucherType.TO_USE) toUsePaginationHelper else usedExpiredPaginationHelper
        // Pages are requested five items at a time, and the lambda binds the tab type so the
        // helper only supplies the page number and size.
        helper.loadMore(viewModelScope, 5) { page, size -> getItems(page, size, type) }
    }

    fun refresh(type: VoucherType) {
        val helper = if (type == VoucherType.TO_USE) toUsePaginationHelper else usedExpiredPaginationHelper
        helper.refresh(viewModelScope, 5) { page, size -> getItems(page, size, type) }
    }

    override fun reduce(currentState: MyVoucherState, event: MyVoucherEvent): MyVoucherState {
        return when (event) {
            is MyVoucherEvent.OnTabSelected -> {
                currentState.copy(
                    selectedTabIndex = event.index
                )
            }

            is MyVoucherEvent.GetVoucherListLoadMore -> {
                // The state is returned unchanged here; the loaded items arrive later through
                // OnVoucherListDataBack.
                loadMore(event.type)
                currentState
            }

            is MyVoucherEvent.OnVoucherListDataBack -> {
                // While refreshing or loading more, the shown list is kept as is; any other state
                // replaces the whole list with event.dataList instead of appending to it.
                val keepCurrentList = event.state is PaginationState.OnRefreshing ||
                        event.state is PaginationState.OnLoadingMore

                if (event.type == VoucherType.TO_USE) {
                    currentState.copy(
                        toUseVoucherList = if (keepCurrentList) {
                            currentState.toUseVoucherList
                        } else {
                            event.dataList
                        },
                        toUsePaginationState = event.state
                    )
                } else {
                    currentState.copy(
                        usedExpiredVoucherList = if (keepCurrentList) {
                            currentState.usedExpiredVoucherList
                        } else {
                            event.dataList
                        },
                        usedExpiredPaginationState = event.state
                    )
                }
            }

            is MyVoucherEvent.GoToVoucherDetail -> {
                val isToUse = event.type == VoucherType.TO_USE
                val item = if (isToUse) {
                    // getOrNull gives null for a stale or out-of-range position instead of
                    // throwing.
                    currentState.toUseVoucherList.getOrNull(event.position)
                } else {
                    currentState.usedExpiredVoucherList.getOrNull(event.position)
                }

                // A position outside the current list gives no item, and no navigation happens.
                val voucherId = item?.voucherId ?: ""
                val voucherCodeId = item?.voucherCodeId ?: ""
                if (item != null) {
                    sendEvent(MyVoucherOneTimeEvent.NavigateToVoucherDetail(voucherId, voucherCodeId, isToUse))
                }

                currentState
            }

            is MyVoucherEvent.GetVoucherListRefresh -> {
                // The refresh is started before the returned state clears the list and marks the
                // tab as refreshing, and the scroll flag asks the UI to jump back to the first
                // item.
                refresh(event.type)
                if (event.type == VoucherType.TO_USE) {
                    currentState.copy(
                        toUseVoucherList = emptyList(),
                        toUsePaginationState = PaginationState.OnRefreshing(true),
                        toUseShouldScrollToTop = true
                    )
                } else {
                    currentState.copy(
                        usedExpiredVoucherList = emptyList(),
                        usedExpiredPaginationState = PaginationState.OnRefreshing(true),
                        usedShouldScrollToTop = true
                    )
                }
            }

            is MyVoucherEvent.ScrollToTopHandled -> {
                // Clearing the flag once the UI has scrolled stops the jump from repeating on
                // later state emissions.
                if (event.type == VoucherType.TO_USE) {
                    currentState.copy(toUseShouldScrollToTop = false)
                } else {
                    currentState.copy(usedShouldScrollToTop = false)
                }
            }
        }
    }
}
