/*
 * Drives the card-order checkout screen. It reads a CardOrderCheckOut from the SavedStateHandle,
 * tracks quantity and consent to enable the pay button, requests a price quote, creates the order,
 * then runs the cashier main call, the cashier pay call and a polled pay query. Results reach the
 * UI through quoteCalculateState, createOrderState and cashierState. quotationId, shippingAttrs,
 * orderCreate, cashierOrderId and the poll counter are shared between these steps. The calls must
 * run in order: pay, then rpcCreateOrder reporting Success, then startCashierFlow, which leads to
 * startCashierPay and startCashierPayQuery.
 */
package my.com.dorrevia.transportation.card.ui.order.checkout

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.ArrayList
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.isPayQueryRateLimitEnhancementContingency
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CashierAttribute
import my.com.dorrevia.common.model.CashierChannel
import my.com.dorrevia.common.model.MoneyView
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.card.data.ICardOrderRepository
import my.com.dorrevia.transportation.card.data.model.CardOrderCheckOut
import my.com.dorrevia.transportation.card.data.model.QuoteCalculate
import my.com.dorrevia.transportation.card.data.model.ShippingAttrs
import my.com.dorrevia.transportation.card.data.source.local.CardOrderStorage
import my.com.dorrevia.transportation.card.ui.order.common.QuoteCalculateError
import my.com.dorrevia.transportation.card.ui.order.common.QuoteCalculateState
import my.com.dorrevia.transportation.card.ui.order.review.CashierErrorState
import my.com.dorrevia.transportation.card.ui.order.review.CashierState
import my.com.dorrevia.transportation.card.ui.order.review.CreateOrderFailureState
import my.com.dorrevia.transportation.card.ui.order.review.CreateOrderState
import my.com.dorrevia.transportation.card.ui.order.review.OrderCreate
import my.com.dorrevia.transportation.common.data.model.CardOrderDeliveryProfile
import my.com.dorrevia.transportation.common.data.model.CustomerMasterData
import my.com.dorrevia.transportation.common.data.model.OrderReviewCashierPay
import my.com.dorrevia.transportation.common.data.model.Product
import my.com.dorrevia.transportation.common.data.model.ProductInfo
import my.com.dorrevia.transportation.common.data.model.DrabelioParams
import my.com.dorrevia.transportation.common.data.source.local.getStringWithDefault
import my.com.dorrevia.transportation.common.data.source.remote.CashierMainRequest
import my.com.dorrevia.transportation.common.data.source.remote.CashierPayRequest
import my.com.dorrevia.transportation.common.data.source.remote.CountryState
import my.com.dorrevia.transportation.common.data.source.remote.CreateOrderRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesResult
import my.com.dorrevia.transportation.common.util.JsonStringUtil
import my.com.dorrevia.transportation.common.util.MasterDataUtil
import my.com.dorrevia.transportation.rfid.data.model.OrderInfo
import org.jetbrains.annotations.VisibleForTesting

/**
 * 卡片下单结算页ViewModel
 *
 * @see CardOrderCheckOut
 *
 */
@HiltViewModel
class CardOrderCheckOutViewModel(
    internal val repo: ICardOrderRepository,
    private val storage: CardOrderStorage,
    private val savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Hilt uses this constructor and fixes the dispatchers to Dispatchers.IO and Dispatchers.Main.
     * The primary constructor lets tests pass other dispatchers.
     */
    @Inject
    constructor(
        repo: ICardOrderRepository,
        storage: CardOrderStorage,
        savedStateHandle: SavedStateHandle,
    ) : this(repo, storage, savedStateHandle, Dispatchers.IO, Dispatchers.Main)

    /**
     * Read from the saved state on every access. It is null when the screen was opened without the
     * "cardOrderCheckOut" entry, which is what initExtra reports.
     */
    val cardOrderCheckOut: CardOrderCheckOut?
        get() = savedStateHandle.get("cardOrderCheckOut")

    /**
     * This field and the product fields below it are captured once, when the ViewModel is built.
     * Later changes to the saved state do not update them.
     */
    val deliveryProfile = cardOrderCheckOut?.deliveryProfile

    //商品信息
    val productInfo: ProductInfo? = cardOrderCheckOut?.productInfo

    //商品
    val product: Product? = cardOrderCheckOut?.productInfo?.product

    //商品CODE
    val productCode: String = product?.productCode ?: ""

    /**
     * When productInfo gives no maximum, Long.MAX_VALUE lets increase grow without a practical
     * cap. increase clamps the quantity to this value.
     */
    var quantityMax: Long = cardOrderCheckOut?.productInfo?.quantityMax ?: Long.MAX_VALUE
    var quantityMin: Long = cardOrderCheckOut?.productInfo?.quantityMin ?: 1L

    //数量
    var quantity: Long = 0L


    var fallbackQuantity = 1L

    //报价
    private var quotationId: String? = null

    //productCode下单所需的属性
    private var shippingAttrs: ShippingAttrs? = null

    /**
     * Starts with the same provider code that pay and rpcQuoteCalculate pass as literals.
     * rpcCreateOrder overwrites it, and handlePaySuccess copies it into OrderInfo.
     */
    private var serviceProviderCode: String = "BSPR00000098"

    //checkbox
    private val _consent = MutableStateFlow(false)

    /**
     * Mirrors the selected quantity for observers. increase and decrease set it, and
     * updateQuantity sets it to the quantity a quote returns. isPayButtonEnabled needs consent and
     * a value above 0: consent true with amount 0 gives false, and consent true with amount 2
     * gives true.
     */
    private val _quantityAmount = MutableStateFlow(0L)
    val quantityAmount: StateFlow<Long> = _quantityAmount

    //支付按钮是否可用
    val isPayButtonEnabled: Flow<Boolean> =
        combine(_consent, quantityAmount) { consent, quantity ->
            consent && quantity > 0
        }

    /**
     * Set to Loading by rpcQuoteCalculate and to Failure when a quote call fails. Its internal
     * visibility lets other code in the module set it directly.
     */
    internal val _quoteCalculateState =
        MutableLiveData<QuoteCalculateState<QuoteCalculateError>>()
    val quoteCalculateState: LiveData<QuoteCalculateState<QuoteCalculateError>> get() = _quoteCalculateState

    //创单回调结果
    private val _createOrderState = MutableLiveData<CreateOrderState>()
    val createOrderState: LiveData<CreateOrderState> get() = _createOrderState

    /**
     * Holds the create-order response. startCashierFlow needs all four of its fields to be
     * non-empty, and handlePaySuccess reads acquirementId from it.
     */
    var orderCreate: OrderCreate? = null

    //收银台回调结果
    private val _cashierState = MutableLiveData<CashierState>()
    val cashierState: LiveData<CashierState> get() = _cashierState

    //收银台轮询次数
    private var cashierPayQueryCount = 0

    //收银台订单号
    private var cashierOrderId: String? = null

    /**
     * Resolved through provider when the ViewModel is built. It supplies the account id for the
     * create-order request.
     */
    private val loginStorage: ILoginStorage = provider(ILoginStorage::class.java)

    /**
     * Shared instance that builds the extend-info map sent with the cashier main and cashier pay
     * requests.
     */
    private val uapWrapper: UapWrapper = UapWrapper.getInstance()


    /**
     * Carries which way the failed quantity change went (increase, decrease or null), so the UI
     * can tell which change was rolled back.
     */
    private fun buildQuoteCalculateError(
        state: GeneralErrorState,
        isIncrease: Boolean?
    ) = QuoteCalculateState.Failure(QuoteCalculateError(state, isIncrease))

    /**
     * Resets the in-memory quotationId and the per-product cached quotation id and regex, so the
     * next pay call requests a fresh quote. When the product code is null, storage is left
     * untouched.
     */
    private fun clearOrderCache() {
        quotationId = null
        product?.productCode?.let {
            storage.setQuotationId(it, null)
            storage.setProductRegex(it, null)
        }
    }

    /**
     * Picks the first channel that is not disabled and has a non-empty index. It returns that
     * index and a one-element list holding it. Example: [BALANCE disabled, CARD enabled] gives
     * ("CARD", ["CARD"]). If no channel qualifies, it returns (null, null), which sends
     * handleCashierMainSuccess to handleTopUpPay.
     */
    private fun getChannelProperties(channels: List<CashierChannel>?): Pair<String?, ArrayList<String>?> {
        var channelIndex: String? = null
        var channelIndexes: ArrayList<String>? = null
        if (channels != null) {
            for (channel in channels) {
                if (!channel.disable && !channel.channelIndex.isNullOrEmpty()) {
                    channelIndexes = arrayListOf(channel.channelIndex!!)
                    channelIndex = channel.channelIndex
                    break
                }
            }
        }
        return Pair(channelIndex, channelIndexes)
    }

    /**
     * Parsed again with fastjson from the stored "countryStates" JSON on every access. It returns
     * an empty list when the stored string is empty.
     */
    private val countryStatesList: List<CountryState>
        get() {
            var list: List<CountryState> = ArrayList()
            if (list.isEmpty()) {
                val customHereJsonStr = storage.getStringWithDefault("countryStates")
                if (!TextUtils.isEmpty(customHereJsonStr)) {
                    list = ArrayList(
                        JSON.parseArray(
                            customHereJsonStr,
                            CountryState::class.java
                        )
                    )
                }
            }
            return list
        }


    /**
     * Builds the extend-info map for the CASHIER_PAYMENT scene through uapWrapper. Every call in
     * this file uses the defaults, so the face status is the stored 2D status when Drabelio
     * connect is enabled, and null otherwise.
     */
    private fun getExtParams(
        drabelioParams: DrabelioParams = drabelioParam,
        isHighRiskCashierPay: Boolean = false,
    ): MutableMap<String, String?> {
        val context = ClientHelper.getClient().context
        val bizScene = "CASHIER_PAYMENT"
        val faceStatus = getFaceStatus(drabelioParams, isHighRiskCashierPay)
        return uapWrapper.getExtendInfo(
            context,
            bizScene,
            faceStatus
        )
    }

    /**
     * For high-risk payments, "ENABLED" takes precedence when high risk is enabled. Otherwise the
     * stored 2D face status is used only if Drabelio connect is enabled, and null otherwise.
     */
    private fun getFaceStatus(drabelioParams: DrabelioParams, isHighRiskCashierPay: Boolean): String? {
        if (isHighRiskCashierPay) {
            if (drabelioParams.isHighRiskEnabled) {
                //高风险开启
                return "ENABLED"
            }
        }
        return if (drabelioParams.isDrabelioConnectEnabled) {
            drabelioParams.face2dStatus
        } else null
    }

    /**
     * A new DrabelioParams is built on every read from the stored face2dStatus and the current
     * AMCS switches, so each request sees the current switch values. The third argument is always
     * true.
     */
    private val drabelioParam: DrabelioParams
        get() = DrabelioParams(
            storage.getStringWithDefault("face2dStatus"),
            DrabelioAmcsCenter.isEv2Open(),
            true,
            HighRiskTransactionAmcsCenter.isEv2PurchaseOpen()
        )

    /**
     * Maps a cashier error status to a CashierErrorState and writes it with .value, so it must run
     * on the main thread. Callers run it inside viewModelScope or withContext(mainDispatcher).
     * Mappings: 1003 gives UapVerifyCancel, ME003007 gives CoolingOff, and any other code gives
     * Exception with disableType turned into a valid string.
     */
    private fun handleCashierException(
        disableType: String?,
        status: String?,
        message: String?,
        title: String?,
        isCashierPayQuery: Boolean = false,
    ) = when (status) {
        "1002" -> {
            // Status 1002 from a pay query, with the contingency flag off, shows Pending instead
            // of a failure. The same code from cashier main, cashier pay or a query with the flag
            // on shows RateLimit.
            if (isCashierPayQuery && !isPayQueryRateLimitEnhancementContingency) {
                //支付查询是接口限流处理策略
                _cashierState.value = CashierState.Failure(CashierErrorState.Pending)
            } else {
                //限流错误
                _cashierState.value = CashierState.Failure(CashierErrorState.RateLimit)
            }
        }
        "1003" -> {
            _cashierState.value = CashierState.Failure(CashierErrorState.UapVerifyCancel)
        }
        "ME003007" -> {
            //限制
            _cashierState.value = CashierState.Failure(CashierErrorState.CoolingOff)
        }
        else -> {
            _cashierState.value =
                CashierState.Failure(CashierErrorState.Exception(disableType.toValidString(), status, message, title))
        }
    }


    /**
     * Needs cashierOrderId to be set by startCashierFlow before this call. When a usable channel
     * exists, it posts Success and starts the pay call at once with that channel. Otherwise the
     * channel list and attribute go to the top-up handling.
     */
    private fun handleCashierMainSuccess(
        channels: List<CashierChannel>?,
        attribute: CashierAttribute?,
    ) {
        val (channelIndex, channelIndexes) = getChannelProperties(channels)
        if (!cashierOrderId.isNullOrEmpty() && !channelIndexes.isNullOrEmpty() && !channelIndex.isNullOrEmpty()) {
            _cashierState.value = CashierState.Success
            startCashierPay(
                provideCashierPayParam(
                    cashierOrderId!!,
                    channelIndex, channelIndexes
                )
            )
        } else {
            handleTopUpPay(channels, attribute)
        }
    }

    /**
     * codeMessagePair holds the query's errorCode first and its errorMessage second. A failed
     * query is reported through handleCashierException on mainDispatcher, without the pay-query
     * rule for 1002.
     */
    private suspend fun handleCashierPayQuery(
        isSuccess: Boolean,
        attribute: CashierAttribute?,
        codeMessagePair: Pair<String, String>,
    ) = if (isSuccess) {
        // API returned SUCCESS
        handleCashierPayQueryIsSuccess(attribute, codeMessagePair)
    } else {
        // API returned FAIL
        withContext(mainDispatcher) {
            handleCashierException(
                PaymentUtil.getPayFailDisableType(codeMessagePair.first),
                codeMessagePair.first,
                codeMessagePair.second,
                null
            )
        }
    }

    /**
     * A "processing" status with queryAgain set and a positive queryAgainTime waits that many
     * seconds and polls again: queryAgainTime 3 gives delay(3000). Any other non-null attribute is
     * handed to handlePaySuccess. A null attribute is reported as an error using the query's code
     * and message.
     */
    private suspend fun handleCashierPayQueryIsSuccess(
        attribute: CashierAttribute?,
        codeMessagePair: Pair<String, String>
    ) {
        if (attribute != null) {
            //PaySuccess
            if ("processing" == attribute.processingStatus && attribute.queryAgain && attribute.queryAgainTime > 0) {
                //Timer
                delay(attribute.queryAgainTime * 1000)
                // Launches a new query coroutine. The poll counter is not reset here, so the chain
                // stays capped by handleCashierPayQuerySuccess.
                startCashierPayQuery(cashierOrderId)
            } else {
                handlePaySuccess(attribute.totalAmount, attribute)
            }
        } else {
            // Attribute NULL
            withContext(mainDispatcher) {
                handleCashierException(
                    PaymentUtil.getPayFailDisableType(codeMessagePair.first),
                    codeMessagePair.first,
                    codeMessagePair.second,
                    null
                )
            }
        }
    }

    /**
     * The counter is incremented before the check and reset to 0 in startCashierPay. Responses 1
     * to 14 are processed. The 15th response sets Pending without looking at its content.
     */
    private suspend fun handleCashierPayQuerySuccess(
        isSuccess: Boolean,
        attribute: CashierAttribute?,
        codeMessagePair: Pair<String, String>
    ) = if (++cashierPayQueryCount < 15) {
        handleCashierPayQuery(isSuccess, attribute, codeMessagePair)
    } else {
        withContext(mainDispatcher) {
            _cashierState.value = CashierState.Failure(CashierErrorState.Pending)
        }
    }

    /**
     * amount and currency come from totalAmount and may be null. paidTime is formatted on a
     * 12-hour clock with an AM/PM marker. The PaySuccess state is built on mainDispatcher because
     * it writes LiveData.
     */
    private suspend fun handlePaySuccess(totalAmount: MoneyView?, attributes: CashierAttribute) {
        val currency = totalAmount?.currency
        val amount = totalAmount?.amount
        val paidTime = TimeUtils.stampToDate(attributes.paidTime, "dd/MM/yyyy hh:mm:ss a")
        withContext(mainDispatcher) {
            val payMethod = PaymentUtil.getPayMethod(attributes.channels)
            val isPPUPay = PaymentUtil.isPPUPay(attributes.channels)
            _cashierState.value = CashierState.PaySuccess(
                OrderInfo(
                    serviceProviderCode,
                    currency,
                    amount,
                    paidTime,
                    attributes.assetOrderId,
                    payMethod,
                    orderCreate?.acquirementId
                ), isPPUPay
            )
        }
    }

    /**
     * For ME006003, drops a non-empty quotationId from memory and from storage, so the next quote
     * is requested without it. Every code, including that one, returns UnknownError with no
     * isIncrease.
     */
    private fun handleQuoteCalculateError(errorCode: String?): QuoteCalculateState<QuoteCalculateError> {
        if (errorCode == "ME006003") {
            quotationId?.let {
                if (it.isNotEmpty()) {
                    quotationId = null
                    storage.setQuotationId(productCode, quotationId)
                }
            }
        }
        return QuoteCalculateState.Failure(QuoteCalculateError(GeneralErrorState.UnknownError))
    }

    /**
     * When the channels allow top-up-and-pay, it reports a TopUpPay failure. The balance comes
     * from the BALANCE channel's cents (the last match wins, default "0"). The order amount comes
     * from the attribute's cents, or "0" without an attribute. Otherwise it reports Error with the
     * channels' sub status and disable type.
     */
    private fun handleTopUpPay(channels: List<CashierChannel>?, attribute: CashierAttribute?) {
        val (disableType, subStatus) = PaymentUtil.getPayFailDisableType(channels)
        if (PaymentUtil.canTopupAndPay(channels)) {
            var ebBalance = "0"
            channels?.forEach {
                if ("BALANCE" == it.channelIndex) {
                    ebBalance = TngMoneyUtils.convertCentToDollar(it.availableAmount?.cent ?: 0)
                }
            }
            val orderAmount = TngMoneyUtils.convertCentToDollar(attribute?.orderAmount?.cent ?: 0)
                .takeIf { attribute != null } ?: "0"
            val insufficientBalance = TngMoneyUtils.checkInsufficientBalance(ebBalance, orderAmount)
                .takeIf { ebBalance.isNotEmpty() }
            _cashierState.value = CashierState.Failure(
                CashierErrorState.TopUpPay(
                    orderAmount,
                    insufficientBalance ?: "0",
                    ebBalance,
                    PaymentUtil.isBalanceInsufficientEBelia(channels)
                )
            )
        } else {
            _cashierState.value =
                CashierState.Failure(CashierErrorState.Error(subStatus, disableType))
        }
    }

    /**
     * Turns a fee result into a Success state. It parses shippingAttrs JSON from orderParams; a
     * failed parse is logged and leaves shippingAttrs null. It caches quotationId and the product
     * regex per productCode, copies the result with the converted price, and publishes the
     * returned quantity. Only the flow is updated, not the quantity field.
     */
    internal fun processProductQuote(result: GetOrderFeesResult): QuoteCalculateState<QuoteCalculateError> {
        val priceQuoteInternal =
            JsonStringUtil.convertOrderPrice(result.priceQuote)
        val shippingAttrsJson = result.orderParams?.get("shippingAttrs")
        shippingAttrs = if (!shippingAttrsJson.isNullOrEmpty()) {
            try {
                fromJson(shippingAttrsJson, ShippingAttrs::class.java)
            } catch (e: Exception) {
                LogUtils.e(e, true)
                null
            }
        } else {
            null
        }

        // Must be assigned before the copy is built, because the copy reads this field back
        // through the ViewModel reference.
        quotationId = result.quotationId
        storage.setQuotationId(productCode, quotationId)
        storage.setProductRegex(productCode, shippingAttrs?.regExpr)
        val quoteCalculate = QuoteCalculate(
            GetOrderFeesResult().apply {
                quotationId = this@CardOrderCheckOutViewModel.quotationId
                quantity = result.quantity
                orderParams = result.orderParams
                priceQuote = result.priceQuote
                this.priceQuoteInternal = priceQuoteInternal
                totalAmount = result.totalAmount
            }, shippingAttrs
        )
        updateQuantity(result.quantity)
        return QuoteCalculateState.Success(quoteCalculate)
    }

    /**
     * Bundles the chosen channel with the Drabelio parameters as they are at this moment.
     */
    private fun provideCashierPayParam(
        cashierOrderId: String,
        channelIndex: String,
        channelIndexes: ArrayList<String>,
    ): OrderReviewCashierPay {
        return OrderReviewCashierPay(
            cashierOrderId,
            channelIndexes,
            channelIndex,
            drabelioParam
        )
    }

    /**
     * Posts Loading and resets the poll counter, so each pay attempt gets its own budget of
     * queries. Only RpcApiException is caught, and it is routed to handleCashierException without
     * the pay-query rule.
     */
    private fun startCashierPay(cashierPay: OrderReviewCashierPay) {
        _cashierState.value = CashierState.Loading
        cashierPayQueryCount = 0
        val req = CashierPayRequest().apply {
            this.cashierOrderId = cashierPay.cashierOrderId
            this.channelIndexes = cashierPay.channelIndexes
            this.channelIndex = cashierPay.channelIndex
            this.extParams = getExtParams()
        }
        viewModelScope.launch {
            try {
                withContext(ioDispatcher) {
                    repo.cashierPay(req).execute()
                }
                _cashierState.value = CashierState.Success
                // Uses the cashierOrderId field set by startCashierFlow, which holds the same
                // value handleCashierMainSuccess passed into cashierPay.
                startCashierPayQuery(cashierOrderId)
            } catch (e: RpcApiException) {
                handleCashierException(
                    PaymentUtil.getPayFailDisableType(e.status),
                    e.status,
                    e.message,
                    e.title
                )
            }
        }
    }

    /**
     * A null or empty id returns without touching the state. Each call launches its own coroutine,
     * and errors are flagged as pay-query errors so the 1002 rule can apply.
     */
    private fun startCashierPayQuery(cashierOrderId: String?) {
        if (cashierOrderId.isNullOrEmpty()) {
            return
        }
        _cashierState.value = CashierState.Loading
        viewModelScope.launch {
            try {
                val result = withContext(ioDispatcher) {
                    repo.cashierPayQuery(cashierOrderId).execute()
                }
                handleCashierPayQuerySuccess(
                    result.success,
                    result.attributes,
                    Pair(result.errorCode, result.errorMessage)
                )
            } catch (e: RpcApiException) {
                handleCashierException(
                    PaymentUtil.getPayFailDisableType(e.status),
                    e.status,
                    e.message,
                    e.title,
                    true
                )
            }
        }
    }

    /**
     * tryEmit on a MutableStateFlow always succeeds. It has the same effect as setting value.
     */
    @VisibleForTesting
    fun updateQuantity(quantity: Long) {
        _quantityAmount.tryEmit(quantity)
    }

    /**
     * Subtracts one, publishes the new value and passes it with the mapper key to the optional
     * callback. rpcQuoteCalculate calls it with no callback to undo a failed increase.
     */
    fun decrease(quoteCalculate: ((quantity: Long, mapperKey: Map<String, String>) -> Unit)? = null) {
        quantity -= 1
        _quantityAmount.value = quantity
        quoteCalculate?.invoke(quantity, getMapperKey())
    }


    /**
     * Filters the freshly parsed country-state list by country and product code through
     * MasterDataUtil.
     */
    fun getStatesList(
        countryCode: String?,
        productCode: String?
    ): List<CustomerMasterData>? {
        return MasterDataUtil.getStateList(
            countryCode,
            countryStatesList,
            productCode
        )
    }

    /**
     * Example with quantityMax 5: quantity 5 becomes 6, is clamped back to 5, and the callback
     * still receives 5.
     */
    fun increase(quoteCalculate: ((quantity: Long, mapperKey: Map<String, String>) -> Unit)? = null) {
        quantity += 1
        if (quantity > quantityMax) {
            quantity = quantityMax
        }
        _quantityAmount.value = quantity
        quoteCalculate?.invoke(quantity, getMapperKey())

    }

    /**
     * Returns true when the saved state lacks the checkout entry, letting the caller detect
     * missing input.
     */
    fun initExtra(): Boolean {
        return cardOrderCheckOut == null
    }

    /**
     * Builds the country list from the "countries" entry in storage.
     */
    fun getCountryList(): List<CustomerMasterData> {

        return MasterDataUtil.processCustomer(
            null,
            storage,
            "countries"
        )
    }

    /**
     * Concatenates the delivery country and state into one value: "MY" and "SGR" give {"mapperKey"
     * to "MYSGR"}. It uses the profile captured when the ViewModel was built.
     */
    fun getMapperKey(): Map<String, String> {
        return mutableMapOf("mapperKey" to (deliveryProfile?.country + deliveryProfile?.state))
    }

    /**
     * Without a cached quotationId, this call only requests a quote and does not create the order.
     * With one, it creates the order right away using the delivery profile passed in.
     */
    fun pay(
        quantity: Long,
        mapperKey: Map<String, String>,
        deliveryProfile: CardOrderDeliveryProfile,
    ) {
        if (quotationId.isNullOrEmpty()) {
            rpcQuoteCalculate(quantity, mapperKey)
        } else {
            //有缓存的OrderParams, 不用报价
            rpcCreateOrder("BSPR00000098", deliveryProfile)

        }
    }

    /**
     * Modifies the profile passed in and returns it. It copies the delivery SLA and tracking
     * prefix from the last parsed quote; both are null when no shipping attributes were parsed.
     */
    fun provideDeliveryProfile(deliveryProfile: CardOrderDeliveryProfile): CardOrderDeliveryProfile {
        deliveryProfile.slaDelivery = shippingAttrs?.slaDelivery
        deliveryProfile.trackingPrefix = shippingAttrs?.trackingPrefix
        return deliveryProfile
    }

    /**
     * Does nothing, and changes no state, unless the product has a display price with a non-empty
     * amount and currency. On success it keeps the response in orderCreate with the sign
     * URL-decoded. Failure statuses map as follows: ME006050 gives LimitReached with the message,
     * 1002 gives RateLimit, -2000 and -7000 give ConnectionWeak, and anything else gives
     * UnknownError.
     */
    fun rpcCreateOrder(
        bizServiceProviderCode: String,
        deliveryProfile: CardOrderDeliveryProfile
    ) {
        // Recorded before the request, so a later PaySuccess carries the provider code that
        // created this order.
        this.serviceProviderCode = bizServiceProviderCode
        val amount = product?.displayPrice?.amount
        val currency = product?.displayPrice?.currency
        if (product?.displayPrice != null && !amount.isNullOrEmpty() && !currency.isNullOrEmpty()) {
            _createOrderState.value = CreateOrderState.Loading
            val req = CreateOrderRequest().apply {
                accountNo = loginStorage.getAccountId()
                bizProductCode = productCode
                this.bizServiceProviderCode = bizServiceProviderCode
                this.amount = amount
                intentCurrencyCode = product?.displayPrice?.currencyCode
                this.quotationId = this@CardOrderCheckOutViewModel.quotationId
                extParams =
                    mutableMapOf("deliveryProfile" to toJson(deliveryProfile))
            }
            viewModelScope.launch {
                try {
                    // createOrderCall(req) runs as the block on ioDispatcher. Its result supplies
                    // the fields of orderCreate.
                    val result = withContext(ioDispatcher, createOrderCall(req))
                    orderCreate =
                        OrderCreate(
                            result.acquirementId,
                            result.merchantId,
                            EncodeUtils.urlDecode(result.sign),
                            result.timestamp,
                        )
                    // Cleared only after orderCreate is stored, so the next pay call starts with a
                    // new quote while the cashier flow uses this order.
                    clearOrderCache()
                    _createOrderState.value = CreateOrderState.Success
                } catch (e: RpcApiException) {
                    // Only the stored copies are cleared here; the quotationId field keeps its
                    // value.
                    product?.productCode?.let {
                        storage.setQuotationId(it, null)
                        storage.setProductRegex(it, null)
                    }
                    _createOrderState.value = when (e.status) {
                        "ME006050" -> {
                            CreateOrderState.Failure(CreateOrderFailureState.LimitReached(e.message))
                        }
                        "1002" -> CreateOrderState.Failure(
                            CreateOrderFailureState.RateLimit
                        )
                        "-2000",
                        "-7000" -> {
                            CreateOrderState.Failure(CreateOrderFailureState.ConnectionWeak)
                        }
                        else -> {
                            CreateOrderState.Failure(CreateOrderFailureState.UnknownError)
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts Loading and sends the cached quotationId with a random requestId and the mapper key.
     * On RpcApiException it first undoes the quantity change when isIncrease is given: a failed
     * change from 3 to 4 calls decrease and returns to 3. It then maps 1002 and -7000 to errors
     * that carry isIncrease. Any other code goes to handleQuoteCalculateError.
     */
    fun rpcQuoteCalculate(
        quantity: Long,
        mapperKey: Map<String, String>,
        isIncrease: Boolean? = null
    ) {
        _quoteCalculateState.value = QuoteCalculateState.Loading
        val req = GetOrderFeesRequest().apply {
            this.quantity = quantity
            productCode = this@CardOrderCheckOutViewModel.productCode
            serviceProviderCode = "BSPR00000098"
            quotationId = this@CardOrderCheckOutViewModel.quotationId
            requestId = UUID.randomUUID().toString()
            extParams = mapperKey
        }
        viewModelScope.launch {
            try {
                // quoteCalculateCall(req) runs as the block on ioDispatcher. Its return value is
                // not used here, and this coroutine sets no success state itself.
                withContext(ioDispatcher, quoteCalculateCall(req))
            } catch (e: RpcApiException) {
                if (isIncrease != null) {
                    if (isIncrease) {
                        decrease()
                    } else {
                        increase()
                    }
                }

                _quoteCalculateState.value = when (e.status) {
                    "1002" -> buildQuoteCalculateError(
                        GeneralErrorState.RateLimit,
                        isIncrease
                    )
                    "-7000" -> buildQuoteCalculateError(
                        GeneralErrorState.ConnectionWeak,
                        isIncrease
                    )
                    else -> handleQuoteCalculateError(e.status)
                }
            }
        }
    }

    /**
     * Feeds the consent flag into isPayButtonEnabled.
     */
    fun setConsent(isChecked: Boolean) {
        _consent.value = isChecked
    }

    /**
     * Needs orderCreate from a successful rpcCreateOrder; if any of its four fields is empty,
     * nothing happens. The extend info gets topUpScene when one is given and device-bio info when
     * that switch is on. Errors are routed to handleCashierException without the pay-query rule.
     */
    fun startCashierFlow(topUpScene: String? = null) {
        val acquirementId = orderCreate?.acquirementId
        val merchantId = orderCreate?.merchantId
        val sign = orderCreate?.sign
        val timeStamp = orderCreate?.timestamp
        if (!acquirementId.isNullOrEmpty() && !merchantId.isNullOrEmpty() && !sign.isNullOrEmpty() && !timeStamp.isNullOrEmpty()) {
            _cashierState.value = CashierState.Loading
            val req = CashierMainRequest().apply {
                bizNo = acquirementId
                this.merchantId = merchantId
                this.sign = sign
                this.timeStamp = timeStamp
                this.extParams = getExtParams().apply {
                    if (topUpScene != null) {
                        put("topUpScene", topUpScene)
                    }
                    if (DeviceBioAmcsCenter.isDeviceBioEnabled) {
                        put("deviceBioInfo", toJson(DeviceBioManager.getDeviceBioInfo(ClientHelper.getClient().context)))
                    }
                }
            }
            viewModelScope.launch {
                try {
                    val result = withContext(ioDispatcher) {
                        repo.cashierMain(req).execute()
                    }
                    // Stored before handleCashierMainSuccess runs, because that method checks this
                    // field and the pay and query steps read it.
                    cashierOrderId = result.cashierOrderId
                    handleCashierMainSuccess(
                        result.attributes?.channels,
                        result.attributes
                    )
                } catch (e: RpcApiException) {
                    handleCashierException(
                        PaymentUtil.getPayFailDisableType(e.status),
                        e.status,
                        e.message,
                        e.title,
                    )
                }
            }
        }

    }
}
