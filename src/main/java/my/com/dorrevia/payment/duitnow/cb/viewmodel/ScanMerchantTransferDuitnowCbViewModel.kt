/*
 * Converts a foreign amount typed for a cross-border merchant payment into a local amount, then
 * builds the cashier order from it. setIntentData parses mExtendInfo to fill the merchant fields,
 * cacheKey and minAmount. Amounts enter through emitFlow or retryCurrencyApi into a shared flow,
 * and currencyConvertFlow debounces them and maps them to a ConversionStatus through
 * calculateCurrency. createOrder reads localAmount, foreignAmount and cacheKey, so it belongs
 * after setIntentData and a finished conversion.
 */
package my.com.dorrevia.payment.duitnow.cb.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import my.com.dorrevia.common.aliservice.amcs.DuitnowCbAmcsCenter
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.payment.api.bean.cashier.CashierOrder
import my.com.dorrevia.payment.api.bean.cashier.CashierOrderModel
import my.com.dorrevia.payment.duitnow.cb.repository.DuitnowCbCurrencyConvertEvent
import my.com.dorrevia.payment.duitnow.cb.repository.DuitnowCurrencyConvertRpcRequest
import my.com.dorrevia.payment.duitnow.cb.repository.DuitnowCurrencyConvertRpcResult
import my.com.dorrevia.payment.duitnow.cb.repository.IDuitnowCrossBorderRepository
import org.json.JSONObject

@HiltViewModel
class ScanMerchantTransferDuitnowCbViewModel @Inject constructor(
    private val duitnowCrossBorderRepository: IDuitnowCrossBorderRepository,
) : ViewModel() {

    /**
     * The request in flight, kept so that each new amount can cancel it before it is debounced.
     */
    private var apiJob: Deferred<DuitnowCbCurrencyConvertEvent<DuitnowCurrencyConvertRpcResult>>? = null
    var merchantName = ""
    var merchantId = ""
    var countryName = ""
    var currencyCountryCode = ""
    var currencyRate = ""
    var mExtendInfo = ""
    var bizType = ""
    /**
     * Lower bound for the converted integer; setIntentData overwrites it and falls back to 100
     * when the value is missing or not integer text.
     */
    var minAmount = 100
    /**
     * This value counts as a reset: it skips the debounce delay and never calls the repository.
     */
    val defaultAmount: String = "0.00"

    /**
     * 输入的外币
     */
    var foreignAmount = ""

    /**
     * 转成本币
     */
    var localAmount = ""
    /**
     * Filled by setIntentData, sent with every conversion request and copied into the order's
     * extendInfo.
     */
    private var cacheKey = ""

    private val defaultDebounceInterval = 800L
    private val debounceInterval = DuitnowCbAmcsCenter.getDebounceInterval(defaultDebounceInterval)

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never suspends or fails, and a collector that starts
     * late still gets the newest amount.
     */
    private val debounceFlow = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * 计算本币
     */
    private suspend fun calculateCurrency(): ConversionStatus {
        val request = DuitnowCurrencyConvertRpcRequest(foreignAmount, cacheKey)
        val apiDeferred = viewModelScope.async {
            return@async duitnowCrossBorderRepository.queryCurrencyConvertedAmount(request)
        }
        apiJob = apiDeferred
        val event = apiDeferred.await()
        if (event is DuitnowCbCurrencyConvertEvent.Success) {
            val amount = event.data.localAmount
            // A non-integer result such as "12.50" gives null, so the method returns Failed and
            // localAmount keeps its old value.
            val amountValue = amount?.toIntOrNull() ?: return ConversionStatus.Failed
            // With minAmount 100 and a result of 99, localAmount becomes "99" but the status is
            // BelowMinAmount, so the value is still stored.
            if (amountValue < minAmount) {
                localAmount = toValidString(amountValue)
                return ConversionStatus.BelowMinAmount
            } else {
                localAmount = toValidString(amountValue)
            }
            return ConversionStatus.Done
        } else {
            if (event is DuitnowCbCurrencyConvertEvent.Failed) {
                return ConversionStatus.Failed
            } else if (event is DuitnowCbCurrencyConvertEvent.CacheKeyExpired) {
                return ConversionStatus.CacheKeyExpired
            } else {
                // Any other event type is also reported as a failure.
                return ConversionStatus.Failed
            }
        }
    }

    /**
     * 组建order对象
     */
    fun createOrder(paymentDetails: String): CashierOrderModel {
        val account = Hummingbird.provide(ILoginStorage::class.java).getAccountId()
        val order = CashierOrder()
        order.amount = localAmount
        order.requestDateTime = TimeUtils.formatReloadTime(Date())
        order.merchantOrderId = StringUtils.getRandomCode()
        order.paymentDetails = paymentDetails
        val orderModel = CashierOrderModel().apply {
            userId = account
            paymentOrder = order
        }
        val bizMap = HashMap<String, Any>(2)
        bizMap["cacheKey"] = cacheKey
        // Only the foreign amount is converted to cents here; localAmount goes into the order as
        // it stands.
        bizMap["foreignAmount"] = TngMoneyUtils.convertDollarToCent(foreignAmount)
        bizMap["foreignCurrency"] = currencyCountryCode
        // These keys are added last, so they replace cacheKey, foreignAmount or foreignCurrency
        // when mExtendInfo has the same key.
        fromJson<HashMap<String, Any>>(mExtendInfo.toValidString())?.let {
            bizMap.putAll(it)
        }
        val bizDataObj = JSONObject()
        bizDataObj.put("bizType", bizType)
        // bizContext is added after putAll, so it replaces any bizContext taken from mExtendInfo.
        bizMap.put("bizContext", bizDataObj.toString())
        order.extendInfo = bizMap
        orderModel.merchantId = merchantId
        return orderModel
    }

    fun currencyConvertFlow(startLoading: () -> Unit): Flow<ConversionStatus> {
        return debounceFlow
            .filterNot { it.isBlank() }
            .onEach {
                // This runs before the debounce, so every non-blank amount cancels the pending
                // request and triggers startLoading, even when the debounce later drops that
                // amount.
                apiJob?.let { api ->
                    api.cancel()
                    apiJob = null
                }
                startLoading.invoke()
            }
            .debounce {
                // For example, "0.00" passes at once, while "5.00" waits for the interval and is
                // dropped if another amount arrives first.
                if (it == defaultAmount) 0 else debounceInterval
            }
            .mapLatest {
                foreignAmount = it
                return@mapLatest if (it == defaultAmount) {
                    ConversionStatus.Reset
                } else {
                    calculateCurrency()
                }
            }
            .catch {
                // After an exception, catch emits Failed once and the flow completes, so the
                // collector receives no further statuses.
                emit(ConversionStatus.Failed)
            }
    }

    /**
     * 触发流
     */
    fun emitFlow(amount: String) {
        debounceFlow.tryEmit(amount)
    }

    /**
     * 重试请求本币转换
     */
    fun retryCurrencyApi() {
        // The shared flow keeps repeated values, so resending the same amount starts a new
        // conversion; a blank amount is filtered out instead.
        debounceFlow.tryEmit(foreignAmount)
    }

    fun setIntentData() {
        // When mExtendInfo does not parse, every field keeps its previous value.
        fromJson<HashMap<String, Any>>(mExtendInfo.toValidString())?.let { data ->
            merchantName = toValidString(data["merchantName"])
            merchantId = toValidString(data["merchantId"])
            countryName = toValidString(data["QRCountryName"])
            currencyCountryCode = toValidString(data["foreignCurrency"])
            currencyRate = toValidString(data["exchangeRate"])
            cacheKey = toValidString(data["cacheKey"])
            minAmount = (data["minAmount"] as String?)?.toIntOrNull() ?: 100
        }
    }
}
