/*
 * Drives the order detail screen by turning OrderDetailEvent values into new OrderDetailState
 * values in reduce. The order id and status are read from the saved state, and then the order is
 * fetched from the repository. A successful fetch is merged into the current state and starts a
 * second request for nearby vouchers, leaving out the vouchers already in the order. Network work
 * runs on the injected dispatcher inside viewModelScope, and errors go to the delegated
 * ErrorStateHolder.
 */
package my.com.dorrevia.near_me.ui.order_detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.initialization.data.repository.LocationInfoManager
import my.com.dorrevia.near_me.data.dto.Coordinates
import my.com.dorrevia.near_me.data.dto.mapAndMergeWithOldState
import my.com.dorrevia.near_me.data.repository.IVoucherPurchaseRepository
import my.com.dorrevia.near_me.data.repository.VoucherPurchaseRepository
import my.com.dorrevia.near_me.domain.order_detail.OrderDetailEvent
import my.com.dorrevia.near_me.domain.order_detail.OrderDetailOneTimeEvent
import my.com.dorrevia.near_me.domain.order_detail.OrderDetailState
import my.com.dorrevia.near_me.domain.order_detail.OrderStatus
import my.com.dorrevia.near_me.ui.widge.error.DefaultErrorStateHolder
import my.com.dorrevia.near_me.ui.widge.error.ErrorStateHolder
import my.com.dorrevia.plugin_base.mvi.view_model.BaseMviViewModel

@HiltViewModel
class OrderDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val locationInfoManager: LocationInfoManager,
    private val repository: IVoucherPurchaseRepository,
    private val errorStateHolder: ErrorStateHolder,
    private val dispatcher: CoroutineDispatcher
) : BaseMviViewModel<OrderDetailState, OrderDetailEvent, OrderDetailOneTimeEvent>(
    OrderDetailState(),
    dispatcher,
    false
), ErrorStateHolder by errorStateHolder {

    /**
     * A missing "orderId" argument becomes an empty string and a missing "orderStatus" becomes
     * SUCCESS; both are declared before init, so they are set by the time init reads them.
     */
    var orderId = savedStateHandle.get<String>("orderId") ?: ""
    var orderStatus = savedStateHandle.get<OrderStatus>("orderStatus") ?: OrderStatus.SUCCESS

    /**
     * Hilt calls this constructor; it builds a new VoucherPurchaseRepository and
     * DefaultErrorStateHolder, while the primary constructor takes any implementations.
     */
    @Inject
    constructor(
        savedStateHandle: SavedStateHandle,
        locationInfoManager: LocationInfoManager,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) : this(
        savedStateHandle,
        locationInfoManager,
        VoucherPurchaseRepository(),
        DefaultErrorStateHolder(),
        dispatcher
    )

    init {
        // This is sent before the fetch starts, so the screen shows loading with the saved order
        // id and status while the request runs.
        sendEvent(OrderDetailEvent.FirstInitRefresh)

        getOrderDetail(orderId)
    }

    // Searches vouchers near the current location, leaving out the ones already in this order
    private fun getExploreMoreVouchers(orderVoucherIds: List<String>) {
        // The location is read once from the flow's current value, so the search does not wait for
        // or follow later location updates.
        viewModelScope.launch(dispatcher) {
            val locationInfoState = locationInfoManager.currentLocationInfoStateFlow.value
            val afterResigeredState = repository.getSearchVoucherList(
                Coordinates(locationInfoState.latitude, locationInfoState.longitude),
                orderVoucherIds
            )
            // A failure is only logged and leaves the state as it is; any other result type is
            // ignored.
            if (afterResigeredState is CommonNetworkResultState.Failure){
                LogUtils.e(afterResigeredState.throwable)
            }
            else if (afterResigeredState is CommonNetworkResultState.Success) {
                // A null voucher list is sent as an empty list, so the state never holds null
                // here.
                sendEvent(
                    OrderDetailEvent.OnExploreVouchersSuccess(
                        afterResigeredState.data.vouchers ?: emptyList()
                    )
                )
            }
        }
    }

    private fun getOrderDetail(orderId: String) {
        viewModelScope.launch(dispatcher) {
            when(val result = repository.orderQuery(orderId)){
                is CommonNetworkResultState.Failure -> {
                    // handleError runs on the delegated errorStateHolder; the loading flag is then
                    // cleared through HideLoading, not OnRefreshError.
                    handleError(result)
                    sendEvent(OrderDetailEvent.HideLoading)
                }
                is CommonNetworkResultState.Success -> {
                    // The response is merged with the state as it is at this moment, so later
                    // events are not part of the merge.
                    val newState = result.data.mapAndMergeWithOldState(states.value)
                    sendEvent(OrderDetailEvent.OnRefreshSuccess(newState))

                    // The explore search runs only after a successful fetch, in its own coroutine,
                    // using the merged state's excludeVoucherIds.
                    getExploreMoreVouchers(newState.excludeVoucherIds)
                }

            }
        }
    }

    override fun reduce(currentState: OrderDetailState, event: OrderDetailEvent): OrderDetailState {
        return when(event){
            is OrderDetailEvent.RefreshData -> {
                // The fetch is launched as a side effect; the returned state shows loading and
                // clears any earlier error until the result event arrives.
                getOrderDetail(orderId)
                currentState.copy(isLoading = true, errorMessage = null)
            }
            is OrderDetailEvent.FirstInitRefresh -> {
                currentState.copy(isLoading = true,
                    orderId = orderId,
                    orderStatus = orderStatus)
            }
            is OrderDetailEvent.OnExploreVouchersSuccess -> {
                currentState.copy(exploreMoreVouchers = event.voucherList)
            }
            OrderDetailEvent.HideLoading -> {
                currentState.copy(isLoading = false)
            }
            is OrderDetailEvent.OnRefreshError -> {
                // This event leaves the state unchanged.
                currentState
            }
            is OrderDetailEvent.OnRefreshSuccess -> {
                // Only the order fields are copied; exploreMoreVouchers is kept from the earlier
                // state.
                currentState.copy(
                    isLoading = false,
                    errorMessage = null,
                    orderStatus = event.state.orderStatus,
                    validateTime = event.state.validateTime,
                    orderId = event.state.orderId,
                    createdTime = event.state.createdTime,
                    paymentMethod = event.state.paymentMethod,
                    currency = event.state.currency,
                    totalPayment = event.state.totalPayment,
                    voucherId = event.state.voucherId,
                    voucherList = event.state.voucherList
                )
            }

            is OrderDetailEvent.OnClickVoucher -> {
                // event.index must be a valid position in currentState.voucherList; the voucher
                // code comes from that item, while voucherId is the order-level one.
                sendEvent(
                    OrderDetailOneTimeEvent.OnNavigateToVoucherRedeem(
                        voucherCode = currentState.voucherList[event.index].voucherCodeId,
                        voucherId = currentState.voucherId,
                        null
                    )
                )
                currentState
            }
        }
    }
}
