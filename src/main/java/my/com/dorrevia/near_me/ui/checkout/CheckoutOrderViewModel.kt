/*
 * Runs the voucher checkout screen as an MVI view model: UI events pass through reduce to produce
 * a new CheckoutOrderState, and a few of them also start work. On creation it reads a voucher id
 * and a URI-encoded JSON voucher snapshot from the saved state, parses the snapshot and seeds the
 * state with it. Buying sends a checkout request to the repository. Failure codes become stock or
 * attempt alerts or go to the shared error holder, while success passes the order and signature to
 * the cashier view model. Cashier LiveData events, observed for the view model's whole life, come
 * back as state events or one-time navigation events.
 */
package my.com.dorrevia.near_me.ui.checkout

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.userLimitSwitch
import my.com.dorrevia.common.internal.NetWorkCodeStatus
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.model.getStatusCode
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.verify3ds.model.Verify3dsBean
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.initialization.data.repository.LocationInfoManager
import my.com.dorrevia.near_me.data.repository.IVoucherPurchaseRepository
import my.com.dorrevia.near_me.data.repository.VoucherPurchaseRepository
import my.com.dorrevia.near_me.domain.voucher_checkout.CheckoutOrderEvent
import my.com.dorrevia.near_me.domain.voucher_checkout.CheckoutOrderOneTimeEvent
import my.com.dorrevia.near_me.domain.voucher_checkout.CheckoutOrderState
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherInfoState
import my.com.dorrevia.near_me.ui.widge.error.CommonErrorState
import my.com.dorrevia.near_me.ui.widge.error.DefaultErrorStateHolder
import my.com.dorrevia.near_me.ui.widge.error.ErrorStateHolder
import my.com.dorrevia.payment.api.bean.cashier.CashierCreateOrderResult
import my.com.dorrevia.payment.api.bean.cashier.CashierStateEvent
import my.com.dorrevia.payment.api.bean.cashier.CashierViewEvent
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.api.viewmodel.INearMeCashierViewModel
import my.com.dorrevia.plugin_base.mvi.view_model.BaseMviViewModel

@HiltViewModel
class CheckoutOrderViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: IVoucherPurchaseRepository,
    private val errorStateHolder: ErrorStateHolder = DefaultErrorStateHolder(),
    private val locationInfoManager: LocationInfoManager,
    private val dispatcher: CoroutineDispatcher,
    private val paymentVm: INearMeCashierViewModel,
    recordEvent: Boolean = false,
) : BaseMviViewModel<CheckoutOrderState, CheckoutOrderEvent, CheckoutOrderOneTimeEvent>(
    CheckoutOrderState(),
    dispatcher,
    recordEvent
) ,ErrorStateHolder {
    /**
     * Both observers are assigned in observePaymentEvents during init and removed in onCleared, so
     * onCleared depends on init having run that method first.
     */
    private lateinit var cashierStateObserver: Observer<CashierStateEvent?>
    private lateinit var cashierViewObserver: Observer<CashierViewEvent?>

    // to track payment
    private var merchantId: String? = null
    /**
     * transactionId and merchantId are written only when a RecordBizNo cashier event arrives.
     */
    private var transactionId: String? = null
    /**
     * Set from a successful checkout response; it is read when a payment-pending result arrives
     * and when querying the cashier after 3DS verification.
     */
    private var voucherOrderId: String? = null

    /**
     * voucherId and voucherInfoJson are filled from the saved state in init and stay empty strings
     * when the keys are absent.
     */
    var voucherId: String = ""
    var voucherInfoJson: String = ""

    /**
     * Runs on the injected dispatcher and reads the current state when it starts. It sends the
     * unit price and a total of unit price times quantity, for example price 12 with quantity 3
     * gives a total of 36.
     */
    private fun handleBuyNow() {
        viewModelScope.launch(dispatcher) {
            val retData = repository.checkoutVoucher(
                voucherId,
                states.value.quantity,
                states.value.voucherInfo.voucherPrice.toString(),
                (states.value.voucherInfo.voucherPrice * states.value.quantity).toString(),
                states.value.voucherInfo.currency
            )
            when (retData) {
                is CommonNetworkResultState.Failure -> {
                    // For this status code the text after the first "*" in the error message is
                    // taken as the remaining stock, so "...*5" gives 5. If there is no "*", the
                    // whole message is parsed, which gives 0 unless the entire message is a
                    // number.
                    if (retData.getStatusCode() == "TE511051201") {
                        var max = 0
                        val errorMsg: String? = retData.throwable.message
                        if (errorMsg != null) {
                            val message = errorMsg.substringAfter("*")
                            max = message.toIntOrNull() ?: 0

                        }
                        // Caps the reported remainder at the screen's limit, so a remainder of 5
                        // with maxQuantity 3 gives 3.
                        max = max.coerceAtMost(states.value.maxQuantity)
                        sendEvent(
                            CheckoutOrderEvent.OnItemStockError(
                                max, ""
                            )
                        )
                    } else if (retData.getStatusCode() == "TE511051209") {
                        var max = 0
                        val errorMsg: String? = retData.throwable.message
                        if (errorMsg != null) {
                            val message = errorMsg.substringAfter("*")
                            max = message.toIntOrNull() ?: 0

                        }
                        max = max.coerceAtMost(states.value.maxQuantity)
                        // A remainder of zero after parsing and capping shows the
                        // too-many-attempts alert instead of the stock alert.
                        if (max == 0) {
                            sendEvent(
                                CheckoutOrderEvent.OnUserAttemptTooMany
                            )
                        } else {
                            sendEvent(
                                CheckoutOrderEvent.OnItemStockError(
                                    max, ""
                                )
                            )
                        }
                    } else if (retData.getStatusCode() == "TE511051203") {
                        // This code is reported as a stock error with nothing left.
                        sendEvent(
                            CheckoutOrderEvent.OnItemStockError(
                                0, ""
                            )
                        )
                    } else {
                        // Any other failure clears loading here, because only the stock and
                        // attempt events clear it in reduce, and then hands the failure to the
                        // error holder, which exposes it as errorState.
                        sendEvent(
                            CheckoutOrderEvent.HideLoading
                        )
                        handleError(retData)
                    }
                }

                is CommonNetworkResultState.Success -> {
                    // The order id is kept so that later cashier events can refer to this order.
                    val data = retData.data.voucherCheckout
                    voucherOrderId = data.voucherOrderId
                    paymentVm.startPayment(
                        type = CashierPaymentType.NEAR_ME,
                        createOrderResult = CashierCreateOrderResult().apply {
                            merchantOrderId = data.voucherOrderId
                            acquirementId = data.acquirementId
                            checkoutTimeStamp = data.checkoutTimeStamp
                            // The checkout signature arrives URL-encoded and is decoded before it
                            // reaches the cashier.
                            checkoutSignature = EncodeUtils.urlDecode(data.checkoutSign)
                            aPlusMerchantId = data.merchantId
                        })
                }
            }
        }
    }

    /**
     * Seeds the state from the parsed snapshot when one exists. When it is null, no event is sent
     * and the state keeps its initial values.
     */
    private fun loadCheckoutData(id: String, initialData: VoucherInfoState?) {
        viewModelScope.launch(dispatcher) {
            if (initialData != null) {
                sendEvent(CheckoutOrderEvent.OnLocalDataLoaded(initialData))
            }
        }
    }

    /**
     * A ViewModel has no lifecycle owner, so both LiveData streams are observed with
     * observeForever. That is why onCleared must remove these exact observer instances.
     */
    private fun observePaymentEvents() {
        cashierStateObserver = Observer { event ->
            when (event) {
                // The cashier's LiveData may hold null (nothing posted yet).
                null -> Unit

                is CashierStateEvent.EnableConfirmBtn -> {}

                is CashierStateEvent.HideLoading -> sendEvent(CheckoutOrderEvent.HideLoading)

                is CashierStateEvent.RateLimit -> {
                    sendEvent(CheckoutOrderEvent.ShowLimit)
                }

                is CashierStateEvent.RecordBizNo -> {
                    // Stores the cashier's business number and merchant id for payment tracking.
                    transactionId = event.bizNo
                    merchantId = event.merchantId
                }

                is CashierStateEvent.ShowLoading -> {
                    LogUtils.i("CashierStateEvent.ShowLoading")
                    sendEvent(CheckoutOrderEvent.ShowLoading)
                }

                is CashierStateEvent.ShowLoadingAnimation -> sendEvent(CheckoutOrderEvent.ShowLoading)

                is CashierStateEvent.TrackDuitnowCreateOrderQuerySuccess -> {}

                is CashierStateEvent.TrackSmeCreateOrderQuerySuccess -> {}

                is CashierStateEvent.VerifyCancel -> sendEvent(CheckoutOrderEvent.HideLoading)

                is CashierStateEvent.CoolingOffPeriod -> {
                    // Loading is hidden before the navigation event, so the screen is not left
                    // spinning when it moves to the cooling-off code.
                    sendEvent(CheckoutOrderEvent.HideLoading)
                    sendEvent(CheckoutOrderOneTimeEvent.NavigateToCoolingCode)
                }
            }
        }
        // Maps cashier results to one-time navigation events. Payment success, pending and failure
        // each go to their own destination, and a 3DS redirect starts verification.
        cashierViewObserver = Observer { event ->
            when (event) {
                // The cashier's LiveData may hold null (nothing posted yet).
                null -> Unit

                is CashierViewEvent.PaymentPending -> sendEvent(
                    CheckoutOrderOneTimeEvent.NavigateToPaymentPending(
                        voucherOrderId!!
                    )
                )

                is CashierViewEvent.PaymentSuccess -> sendEvent(
                    CheckoutOrderOneTimeEvent.NavigateToPaymentSuccess(
                        event.paymentResult
                    )
                )

                is CashierViewEvent.PaymentFail -> {
                    // Kick-out codes, as NetWorkCodeStatus defines them, only navigate back. A
                    // null error code is tested as an empty string.
                    if (NetWorkCodeStatus.isKickOutErrorCode(event.failBean.paymentErrorCode ?: "")) {
                        sendEvent(CheckoutOrderOneTimeEvent.NavigateBack)
                    } else {
                        // The pre-limit check runs before the daily-limit check, and each one
                        // applies only when userLimitSwitch is on. Returning from the observer
                        // stops the generic failure navigation below.
                        val preLimitErrorCodeList =
                            ResourceHelper.getStringArray2(R.array.common_pre_limit_code)
                                .contains(event.failBean.paymentErrorCode)
                        if (userLimitSwitch() && preLimitErrorCodeList) {
                            sendEvent(
                                CheckoutOrderOneTimeEvent.NavigateToCommonPerLimitError(
                                    "pre_limit"
                                )
                            )
                            return@Observer
                        }
                        val preDailyLimitErrorCodeList =
                            ResourceHelper.getStringArray2(R.array.common_pre_daily_limit_code)
                                .contains(event.failBean.paymentErrorCode)
                        if (userLimitSwitch() && preDailyLimitErrorCodeList) {
                            sendEvent(
                                CheckoutOrderOneTimeEvent.NavigateToCommonPerLimitError(
                                    "daily_limit"
                                )
                            )
                            return@Observer
                        }

                        sendEvent(CheckoutOrderOneTimeEvent.NavigateToPaymentFail(event.failBean))
                    }
                }

                is CashierViewEvent.RedirectTo3ds -> {
                    // Pairs the redirect info with the cashier order id. When the flow finishes,
                    // the screen reports back with StartCashierQueryAfterVerify3ds or
                    // Verify3dsFailed.
                    val verify3dsBean = Verify3dsBean(
                        event.cashierRedirectInfo.toRedirectUrlInfo(), event.cashierOrderId
                    )
                    sendEvent(CheckoutOrderOneTimeEvent.StartPpu3dsFlow(verify3dsBean))
                }
            }
        }

        paymentVm.apply {
            getCashierState().observeForever(cashierStateObserver)
            getCashierViewEvent().observeForever(cashierViewObserver)
        }
    }

    /**
     * errorState, handleError and resetError all forward to errorStateHolder.
     */
    override val errorState: StateFlow<CommonErrorState> get() = errorStateHolder.errorState

    override fun handleError(failure: CommonNetworkResultState.Failure) =
        errorStateHolder.handleError(failure)


    /**
     * Detaches both observers from the cashier LiveData; without this they would keep this view
     * model reachable after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        paymentVm.apply {
            getCashierState().removeObserver(cashierStateObserver)
            getCashierViewEvent().removeObserver(cashierViewObserver)
        }
    }

    override fun resetError() = errorStateHolder.resetError()

    /**
     * Returns a copied state for each event. OnBuyNowClick, StartCashierQueryAfterVerify3ds and
     * Verify3dsFailed also call out to the repository or the cashier before returning.
     */
    override fun reduce(
        currentState: CheckoutOrderState,
        event: CheckoutOrderEvent
    ): CheckoutOrderState {
        return when (event) {
            is CheckoutOrderEvent.OnLocalDataLoaded -> {
                // Loading a voucher resets the quantity to 1, sets the lower bound to 1 and takes
                // the upper bound from the voucher.
                currentState.copy(
                    isLoading = false,
                    voucherInfo = event.voucher,
                    quantity = 1,
                    minQuantity = 1,
                    maxQuantity = event.voucher.maxQuantity,
                    validTime = event.voucher.validTimeDisplay
                )
            }

            is CheckoutOrderEvent.OnQuantityChange -> {
                // Clamps the requested quantity to the range, so with bounds 1..5 a request of 8
                // gives 5 and a request of 0 gives 1. coerceIn throws if maxQuantity is below
                // minQuantity.
                val newQty = event.newQuantity.coerceIn(
                    currentState.minQuantity,
                    currentState.maxQuantity
                )
                currentState.copy(quantity = newQty)
            }

            is CheckoutOrderEvent.OnBuyNowClick -> {
                // starts the checkout request and shows loading meanwhile
                handleBuyNow()
                // Loading stays on while the checkout request runs, until a HideLoading event or a
                // stock or attempt event clears it.
                currentState.copy(
                    isLoading = true,
                )
            }

            is CheckoutOrderEvent.OnItemStockError -> {
                currentState.copy(
                    isLoading = false,
                    quantityLeft = event.quantityRemain,
                    isShowVoucherStockAlert = true
                )
            }

            is CheckoutOrderEvent.OnUserAttemptTooMany -> {
                currentState.copy(
                    isLoading = false,
                    isShowUserAttemptTooMany = true
                )
            }

            // Dismissing closes both the stock alert and the attempt alert together.
            CheckoutOrderEvent.OnDismissAlert -> {
                currentState.copy(
                    isShowVoucherStockAlert = false,
                    isShowUserAttemptTooMany = false
                )
            }

            is CheckoutOrderEvent.UpdateCartItemCount -> {
                // Sets the quantity directly, without clamping it to the bounds, and closes the
                // stock alert.
                currentState.copy(
                    isShowVoucherStockAlert = false,
                    quantity = event.count
                )
            }

            is CheckoutOrderEvent.HideLoading -> currentState.copy(isLoading = false)

            is CheckoutOrderEvent.ShowLoading -> currentState.copy(isLoading = true)

            is CheckoutOrderEvent.ShowLimit -> currentState.copy(errorState = CommonErrorState.RateLimit)

            is CheckoutOrderEvent.StartCashierQueryAfterVerify3ds -> {
                // Queries with the stored order id, or an empty string if no checkout has
                // succeeded yet.
                paymentVm.startCashierQueryAfterVerify3ds(
                    type = CashierPaymentType.NEAR_ME,
                    cashierOrderId = (voucherOrderId ?: "")
                )
                currentState
            }

            is CheckoutOrderEvent.Verify3dsFailed -> {
                paymentVm.verify3dsFailed()
                currentState
            }
        }
    }

    /**
     * Builds the production dependencies: a new VoucherPurchaseRepository, a default error holder,
     * Dispatchers.Default and recordEvent false.
     */
    @ExcludeFromGeneratedJacocoReport
    @Inject
    constructor(
        savedStateHandle: SavedStateHandle,
        locationInfoManager: LocationInfoManager,
        paymentVm: INearMeCashierViewModel,
    ) : this(
        savedStateHandle,
        VoucherPurchaseRepository(),
        DefaultErrorStateHolder(),
        locationInfoManager,
        Dispatchers.Default,
        paymentVm,
        false
    ) {
    }

    init {

        // The observers are registered before the state is seeded, so cashier events are handled
        // from the start.
        observePaymentEvents()

        // Retrieve from NavBackStack
        savedStateHandle.get<String>("voucherId")?.let {
            voucherId = it
        }
        savedStateHandle.get<String>("voucherInfo")?.let {
            voucherInfoJson = it
        }

        // Any decoding or parsing exception gives a null snapshot instead of failing construction.
        val initialVoucherData = try {
            Uri.decode(voucherInfoJson).let {
                Gson().fromJson(it, VoucherInfoState::class.java)
            }
        } catch (e: Exception) {
            null
        }
        loadCheckoutData(voucherId, initialVoucherData)
    }
}
