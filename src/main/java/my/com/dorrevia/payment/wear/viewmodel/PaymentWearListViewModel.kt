/*
 * Loads the signed-in user's wear devices from the repository and publishes the result in two
 * ways: as a device list on a shared flow and as a tips state on LiveData. `queryWearList` first
 * emits `Loading`. It then builds a request with the stored account id and turns the response into
 * per-device details and one tips wrapper. When the repository throws `RpcApiException`, both
 * outputs receive `Failure` with the same exception. The injected constructor creates a
 * `MutableSharedFlow` with no replay, so a caller must collect `queryFlow` before calling
 * `queryWearList` or it misses the emissions.
 */
package my.com.dorrevia.payment.wear.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceDetail
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceWrapper
import my.com.dorrevia.payment.wear.rpc.IPaymentWearRepository
import my.com.dorrevia.payment.wear.rpc.PaymentWearListRequest
import my.com.dorrevia.payment.wear.rpc.PaymentWearListResullt
import my.com.dorrevia.payment.wear.rpc.PaymentWearRepositoryImpl

@HiltViewModel
class PaymentWearListViewModel(
    private val repository: IPaymentWearRepository,
    private val storage: ILoginStorage,
    private val flow: MutableSharedFlow<CommonState<List<PaymentWearDeviceDetail>>>
) : ViewModel() {

    /**
     * Hilt uses this constructor, which builds its own repository, storage and flow. The primary
     * constructor takes all three directly.
     */
    @Inject
    constructor() : this(
        PaymentWearRepositoryImpl(),
        provider(ILoginStorage::class.java),
        MutableSharedFlow()
    )

    private val _deviceTipsEvent = MutableLiveData<CommonState<PaymentWearDeviceWrapper>>()
    val deviceTipsEvent: LiveData<CommonState<PaymentWearDeviceWrapper>> = _deviceTipsEvent

    /**
     * convert txn limit and daily limit value
     */
    private fun convertLimit(limit: String?): String {
        return if (limit != null) {
            try {
                // Integer division by 100 drops the remainder, so "150099" becomes 1500 before
                // formatting. Input that does not parse, or a formatting error, yields "--".
                val limitLong = limit.toLong() / 100
                TngMoneyUtils.formatDisplayInteger(limitLong.toString())
            } catch (e: Exception) {
                LogUtils.d("convertLimit error by ${e.message.toValidString()},limit=$limit")
                "--"
            }
        } else "--"
    }

    @VisibleForTesting
    fun convertInfoToDetail(result: PaymentWearListResullt): List<PaymentWearDeviceDetail> {
        val deviceList = result.wearBOList
        // A null or empty device list returns early, so neither limit is converted.
        if (deviceList.isNullOrEmpty()) {
            return emptyList()
        }

        // Each limit is converted once and the same strings are shared by every device detail.
        val transactionLimit = convertLimit(result.wearTxnLimit)
        val dailyLimit = convertLimit(result.dailyTxnLimit)

        val list = ArrayList<PaymentWearDeviceDetail>(deviceList.size)

        deviceList.forEach { element ->
            val detail = PaymentWearDeviceDetail(
                data = element,
                dailyTxnLimit = dailyLimit,
                wearTxnLimit = transactionLimit
            )
            list.add(detail)
        }
        return list
    }

    @VisibleForTesting
    fun convertInfoWrapperWithTips(result: PaymentWearListResullt): PaymentWearDeviceWrapper {
        // The hours value is kept only if it parses as an `Int`. A null, empty or non-numeric
        // value falls back to `DEFAULT_HOURS`.
        var hours: String? = result.totalCountdownHours?.let { if (it.isNotEmpty() && it.toIntOrNull() != null) it else null }
        if (hours == null) {
            hours = DEFAULT_HOURS
        }

        var number: String? =
            result.numberOfDevice?.let { if (it.isNotEmpty() && it.toIntOrNull() != null) it else null }
        if (number == null) {
            number = DEFAULT_NUMBER
        }

        // `DEFAULT_NUMBER` does not parse as an integer, so the fallback path gives 0 here.
        val numberI = let {
            number.toIntOrNull() ?: 0
        }

        // True only when the parsed count is greater than the number of listed devices. For
        // example, "3" with two devices gives true, and a count of 0 always gives false.
        val realLimitReached =
            numberI > (result.wearBOList?.size ?: 0)

        return PaymentWearDeviceWrapper(
            remainingHours = hours,
            totalDevice = number,
            limitReached = realLimitReached
        )
    }

    fun queryFlow(): Flow<CommonState<List<PaymentWearDeviceDetail>>> {
        return flow
    }

    fun queryWearList() {
        viewModelScope.launch {
            // `Loading` is emitted before the request is built, so collectors see it even if
            // reading the account id fails.
            flow.emit(CommonState.Loading)
            try {
                val request = PaymentWearListRequest().apply {
                    userId = storage.getAccountId()
                }
                val response = repository.queryWearList(request)
                val list = convertInfoToDetail(result = response)
                flow.emit(CommonState.Success(list))

                val wrapper = convertInfoWrapperWithTips(response)
                // `viewModelScope` runs on the main dispatcher, so assigning `.value` directly is
                // allowed here.
                _deviceTipsEvent.value = CommonState.Success(wrapper)
            } catch (e: RpcApiException) {
                flow.emit(CommonState.Failure(e))
                _deviceTipsEvent.value = CommonState.Failure(e)
            }

        }
    }

}
