/*
 * Drives the confirm-and-pay step of sending a gift: it reads the navigation argument from saved
 * state, shows the cached balance against the gift cost, and on request creates a gift order, runs
 * the cashier, then queries the order's final status. All progress goes out through the single
 * payAndSendState LiveData, moving from CashierLoading through the cashier events to SendLoading,
 * then to Success, SendFailed or SendPending. Create-order RPC errors are mapped through an
 * error-code table, while query RPC errors count as pending. Refreshing the balance swaps the
 * cached value for a remote one, and a failed refresh is only logged.
 */
package my.com.dorrevia.funding.gifting.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.torlador.uikitsdk.view.getColorFromHexString

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.funding.gifting.data.GiftCardContextVO
import my.com.dorrevia.funding.gifting.data.GiftCreateOrderRequest
import my.com.dorrevia.funding.gifting.data.GiftCreateOrderResult
import my.com.dorrevia.funding.gifting.data.GiftDetailQueryRequest
import my.com.dorrevia.funding.gifting.data.GiftPaymentBalanceRepository
import my.com.dorrevia.funding.gifting.data.P2pGiftingRepository
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.CashierRepository
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.CashierUiEvent
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.OrderCashierMain
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.DrabelioParams
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage

@HiltViewModel
class ConfirmGiftViewModel @Inject internal constructor(
    private val paymentBalanceRepository: GiftPaymentBalanceRepository,
    private val personalInfoStorage: IPersonalInfoStorage,
    private val p2pGiftingRepository: P2pGiftingRepository,
    private val cashierRepository: CashierRepository,
    private val loginStorage: ILoginStorage,
    private val memberInfoStorage: IMemberInfoStorage,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {


    // Queries the gift order after payment; any RPC failure is treated as still pending.
    private suspend fun querySendingState(orderId: String): SendGiftState {

        // SendLoading is published before the RPC, so the UI switches from cashier progress to
        // sending progress while the status is fetched.
        try {
            _payAndSendState.value = SendGiftState.SendLoading
            return p2pGiftingRepository.detailQuery(
                GiftDetailQueryRequest(
                    userId = loginStorage.getAccountId(),
                    orderId = orderId,
                    certificateId = null
                )
            ).giftCardVO!!.let { giftCardVO ->
                when (giftCardVO.status) {
                    "SUCCESS" -> {
                        // Display fields come from the card's bizContext. Each one goes through
                        // toValidString, so a missing context still yields a Success state.
                        return SendGiftState.Success(
                            GiftSendSuccessArg(
                                giftImageUrl = toValidString(giftCardVO.bizContext?.giftCardImage),
                                giftAmount = toValidString(giftCardVO.bizContext?.denomination),
                                currency = toValidString(giftCardVO.bizContext?.ccy),
                                giftLabelColor = getColorFromHexString(giftCardVO.bizContext?.giftCardBackGroundColor)
                            )
                        )
                    }

                    "CLOSE" -> {
                        // A CLOSE status after payment is reported as out of stock after the
                        // cashier. No RPC exception exists here, so a new RuntimeException is
                        // wrapped as the cause.
                        val errorMap = SendGiftError.OutOfStockAfterCashier
                        return SendGiftState.SendFailed(
                            BizError.createCustom(
                                RuntimeException(), errorMap,
                            )
                        )
                    }

                    else -> {
                        // Any status other than SUCCESS or CLOSE means the outcome is not yet
                        // final, so the caller gets SendPending rather than an error.
                        return SendGiftState.SendPending
                    }
                }
            }
        } catch (e: RpcApiException) {
            return SendGiftState.SendPending
        }
    }

    /**
     * Builds the cashier order from the create-order result: the checkout sign is URL-decoded and
     * the other fields are normalised with toValidString, with risk flags read from the config
     * centres. The upstream flow runs on IO, but collection stays in the caller's coroutine, so
     * the LiveData writes happen on viewModelScope's main dispatcher. Because collectLatest is
     * used, a new cashier event cancels any handler still suspended, including a status query
     * started on Success.
     */
    private suspend fun startCashier(order: GiftCreateOrderResult) {
        cashierRepository.pay(
            OrderCashierMain(
                bizNo = toValidString(order.acquirementId),
                merchantId = toValidString(order.merchantId),
                sign = EncodeUtils.urlDecode(order.checkoutSign),
                timestamp = toValidString(order.checkoutTimeStamp),
                drabelioParams = DrabelioParams(
                    face2dStatus = memberInfoStorage.getFaceStatus(),
                    isDrabelioConnectEnabled = DrabelioAmcsCenter.isP2pGiftingOpen(),
                    isHighRiskEnabled = HighRiskTransactionAmcsCenter.isP2pGiftingOpen(), riskSceneType = "CASHIER_PAYMENT"
                )
            )
        ).flowOn(Dispatchers.IO).collectLatest {

            // Event types not listed here are ignored and leave the state unchanged.
            when (it) {
                is CashierUiEvent.CashierUnSuccessEvent -> {
                    val errorMap = SendGiftError.CashierFailed(it)
                    _payAndSendState.value = SendGiftState.SendFailed(
                        BizError.createCustom(
                            RuntimeException(), errorMap
                        )
                    )
                }
                is CashierUiEvent.Loading -> {
                    _payAndSendState.value = SendGiftState.CashierLoading
                }
                is CashierUiEvent.Success -> {
                    // The order id comes from the create-order result, not from the cashier event,
                    // so the query targets the gift order that was just created.
                    _payAndSendState.value = querySendingState(toValidString(order.orderId))
                }
            }
        }
    }


    /**
     * The navigation argument must be present, or construction fails. Every later step reads the
     * gift, theme, receiver and message from it.
     */
    val argument: ConfirmAndPayGiftArgument = savedStateHandle["confirm_and_pay_gift_args"]!!

    /**
     * The gift's cost, not its face value, is what the sender pays. It is compared against the
     * balance below.
     */
    val paymentAmount = TngAmount.dollar(argument.selectGiftCardArgs.giftInfo.cost)

    private val _payAndSendState = MutableLiveData<SendGiftState>()

    val payAndSendState: LiveData<SendGiftState> = _payAndSendState

    /**
     * Starts from the locally cached balance so the screen has a value right away.
     * requestRefreshBalance replaces it later.
     */
    private val _balance = MutableLiveData(paymentBalanceRepository.fetchFromLocal())

    /**
     * A balance counts as insufficient only when the cost is strictly greater. For example, a cost
     * of 50 against 30 is insufficient, while 50 against 50 is not.
     */
    val balance = _balance.map {
        BalanceState(
            balance = it, isInsufficient = paymentAmount.compareTo(
                it
            ) > 0
        )
    }

    // Create-order error codes mapped to the gift errors shown to the user.
    private val createOrderErrorMap = mapOf(
        "ME001078" to SendGiftError.OutOfStockBeforeCashier,
        "ME001081" to SendGiftError.SendGiftToSelfError,
    )


    /**
     * CashierLoading is set before launching, so the UI shows progress at once, even before the
     * create-order RPC starts.
     */
    fun createOrderAndPay() {
        _payAndSendState.value = SendGiftState.CashierLoading

        viewModelScope.launch {
            try {
                // The receiver, its payeeInfo and its userId must all be non-null for an order to
                // be created.
                argument.selectGiftCardArgs.receiverInfo!!.let { receiverInfo ->
                    val giftInfo = argument.selectGiftCardArgs.giftInfo
                    val giftTheme = argument.giftTheme

                    val order = p2pGiftingRepository.createOrder(
                        GiftCreateOrderRequest(
                            requestId = UUID.randomUUID().toString(),
                            senderId = loginStorage.getAccountId(),
                            receiverId = receiverInfo.payeeInfo!!.userId!!,
                            giftThemeId = giftTheme.id,
                            activityId = giftInfo.activityId,
                            receiverMobileNo = receiverInfo.payeeInfo!!.countryCode + receiverInfo.payeeInfo!!.mobileNo,
                            giftCardContextVO = GiftCardContextVO(
                                from = userName,
                                to = receiverInfo.receiverName,
                                value = giftInfo.cost,
                                denomination = giftInfo.value,
                                ccy = giftInfo.ccy,
                                giftCardType = giftInfo.giftCardType,
                                giftCardImage = toValidString(giftTheme.imageUrl),
                                giftCardBackGroundImage = toValidString(giftTheme.backgroundImageUrl),
                                giftCardBackGroundColor = toValidString(giftTheme.backgroundColor),
                                giftCardMessage = argument.message,
                                giftCardIcon = giftInfo.logo
                            )
                        )
                    )
                    // Cashier collection runs inside this try, so an RpcApiException from the
                    // cashier flow also ends up in the catch below and is mapped with the
                    // create-order table.
                    startCashier(order)
                }

            } catch (e: RpcApiException) {
                // Codes ME001078 and ME001081 become the out-of-stock and send-to-self errors via
                // createOrderErrorMap. Other codes are handled as BizError.create decides.
                _payAndSendState.value = SendGiftState.SendFailed(BizError.create(e, createOrderErrorMap))
            }
        }
    }

    /**
     * Read from storage on every access, so the sender name in an order reflects the stored name
     * at the moment the order is created.
     */
    val userName: String get() = personalInfoStorage.getName()

    /**
     * A failed remote fetch only logs a warning, and the previous balance stays visible.
     */
    fun requestRefreshBalance() {
        viewModelScope.launch {
            try {
                _balance.value = paymentBalanceRepository.fetchFromRemote()
            } catch (e: RpcApiException) {
                LogUtils.w(toValidString(e.message))
            }
        }
    }

    /**
     * Pairs the displayed balance with the shortfall flag computed against paymentAmount.
     */
    class BalanceState(val balance: TngAmount, val isInsufficient: Boolean)

    /**
     * SendPending means the payment went through but the order status was not final or could not
     * be queried.
     */
    sealed interface SendGiftState {
        object SendPending : SendGiftState
        object CashierLoading : SendGiftState
        object SendLoading : SendGiftState
        class Success(val giftSendSuccessArg: GiftSendSuccessArg) : SendGiftState
        class SendFailed(val bizError: BizError<SendGiftError>) : SendGiftState
    }

    /**
     * OutOfStockBeforeCashier and SendGiftToSelfError come from create-order error codes,
     * OutOfStockAfterCashier from a CLOSE status, and CashierFailed carries the cashier's failure
     * event.
     */
    sealed interface SendGiftError {
        object OutOfStockBeforeCashier : SendGiftError
        object SendGiftToSelfError : SendGiftError
        object OutOfStockAfterCashier : SendGiftError
        class CashierFailed(val cashierUiEvent: CashierUiEvent.CashierUnSuccessEvent) : SendGiftError
    }
}
