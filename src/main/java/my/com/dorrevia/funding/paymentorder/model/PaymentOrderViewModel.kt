/*
 * Holds the user's ordered list of payment methods for a funding screen. It loads the list from a
 * payment order API, lets the screen reorder it, and saves the new order. queryPayOrder fetches
 * methods and cards, and handlePaymentMethodResponse rebuilds the sorted list, the PPU card and
 * the sort flag before publishing a copy through paymentMethod. updatePaymentOrder renumbers
 * whatever list paymentMethod holds and saves it, restoring the loaded order on failure.
 * deletePpuCard acts on the card found by the last query, so it does nothing until a query has
 * found one. Progress and outcomes reach the screen as UpdatePaymentEvent values.
 */
package my.com.dorrevia.funding.paymentorder.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.weakNetworkStatus
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.getCoroutineError
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentCardInfoBean
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentMethodProfile
import my.com.dorrevia.funding.paymentorder.rpc.PaymentMethodResponse
import my.com.dorrevia.funding.paymentorder.rpc.PaymentOrderApiImpl
import my.com.dorrevia.funding.reload.autoreload.rpc.IAutoReloadService

@HiltViewModel
class PaymentOrderViewModel @Inject constructor(
    private val paymentOrderApi: PaymentOrderApiImpl,
    internal val autoReloadService: IAutoReloadService,
    private val ioDispatcher: CoroutineDispatcher,
): ViewModel() {

    /**
     * The order as last loaded from the server, kept apart from _paymentMethod so a failed save
     * can put it back.
     */
    internal var sortedPaymentMethod: MutableList<PaymentMethodProfile> = mutableListOf()

    internal val _paymentMethod = MutableLiveData<List<PaymentMethodProfile>>()
    internal var _updatePaymentEvent = MutableLiveData<UpdatePaymentEvent>()

    var ppuCard: PaymentCardInfoBean? = null

    private var availableCards = 0
    var canSort = false //是否可以排序
    var hasChanges = false
    val paymentMethod: LiveData<List<PaymentMethodProfile>>
        get() = _paymentMethod

    val updatePaymentEvent : LiveData<UpdatePaymentEvent>
        get() = _updatePaymentEvent

    private fun handlePaymentMethodResponse(
        response: PaymentMethodResponse
    ) {
        availableCards = 0
        ppuCard = null
        // A missing profile view or doc list gives an empty list rather than null.
        sortedPaymentMethod = response.mobileProfileView?.profileDocInfos?.toMutableList() ?: mutableListOf()
        ppuCard = response.cards?.find { it.ppuCard }
        // Counts enabled, non-expired cards, or zero when no card list came back.
        availableCards = response.cards?.count { it.enableStatus && !it.expired } ?: 0

        val goKredit = sortedPaymentMethod.find { it.payOption == "GOKREDIT" }

        //没有GOKREDIT时在末尾补一个未启用的
        if (goKredit==null){
            // The appended entry takes seq equal to the prior size, so three loaded profiles give
            // it seq 3.
            val extraProfile = PaymentMethodProfile().apply {
                payOption = "GOKREDIT"
                seq = sortedPaymentMethod.size
                status = false
            }
            sortedPaymentMethod.add(extraProfile)
        }

        // Sorting needs at least two enabled methods, and a disabled entry such as an appended
        // GOKREDIT does not count.
        canSort = sortedPaymentMethod.count { it.status } > 1
        // Publishes a copy so that reordering the published list leaves sortedPaymentMethod's
        // order untouched, though both lists hold the same profile objects.
        _paymentMethod.value = ArrayList(sortedPaymentMethod)
    }
    fun deletePpuCard() {
        // Every failure ends in DeleteCardFailedDialog, and only errors that are not
        // RpcApiException are logged.
        val handler = CoroutineExceptionHandler { _, throwable ->
            if (throwable !is RpcApiException)
                LogUtils.e(Exception(throwable))
            throwable.getCoroutineError()
            _updatePaymentEvent.value = UpdatePaymentEvent.DeleteCardFailedDialog
        }

        // Without a PPU card, no request is made and no event is sent.
        ppuCard?.let { ppuCard ->
            viewModelScope.launch(handler) {
                _updatePaymentEvent.value = UpdatePaymentEvent.Loading
                withContext(ioDispatcher) {
                    // Each delete request carries a fresh random UUID.
                    autoReloadService.rpcDeleteCard(ppuCard.cardIndex.toValidString(), UUID.randomUUID().toString())
                        .execute()
                }
                _updatePaymentEvent.value = UpdatePaymentEvent.DeleteCardSuccess
            }
        }


    }

    fun queryPayOrder(){
        val handler = CoroutineExceptionHandler { _, throwable ->
            val tngError = throwable.getCoroutineError()
            if (throwable !is RpcApiException)
                LogUtils.e(Exception(throwable))
            // Status "1002" maps to a rate-limit dialog and weak-network statuses to
            // ConnectionWeakDialog(true). Any other status shows the server's message and status.
            when (tngError.status) {
                "1002" -> {
                    _updatePaymentEvent.value = UpdatePaymentEvent.GetDataRateLimitDialog
                }
                in weakNetworkStatus -> {
                    _updatePaymentEvent.value = UpdatePaymentEvent.ConnectionWeakDialog(true)
                }
                else -> {
                    _updatePaymentEvent.value = UpdatePaymentEvent.GetDataFailedDialog(
                        tngError.message.toValidString(),
                        tngError.status.toValidString()
                    )
                }
            }
        }
        // Loading is set before the launch, so it always comes before the result event.
        _updatePaymentEvent.value = UpdatePaymentEvent.Loading
        viewModelScope.launch(handler) {
            val response = paymentOrderApi.queryPaymentMethod()
            handlePaymentMethodResponse(response)
            _updatePaymentEvent.value = UpdatePaymentEvent.GetDataSuccess
        }
    }

    fun updatePaymentOrder(){
        val handler = CoroutineExceptionHandler { _, throwable ->
            if (throwable !is RpcApiException)
                LogUtils.e(Exception(throwable))
            val tngError = throwable.getCoroutineError()
            // Puts the loaded order back on screen before the failure dialog is chosen.
            _paymentMethod.value = sortedPaymentMethod //恢复原来的排序
            when (tngError.status) {
                "1002" -> {
                    _updatePaymentEvent.value = UpdatePaymentEvent.RateLimitDialog
                }
                in weakNetworkStatus -> {
                    _updatePaymentEvent.value = UpdatePaymentEvent.ConnectionWeakDialog()
                }
                else -> {
                    _updatePaymentEvent.value = UpdatePaymentEvent.UpdateFailedDialog
                }
            }
        }
        _updatePaymentEvent .value = UpdatePaymentEvent.Loading
        viewModelScope.launch(handler){
            // If nothing is loaded, no request is sent and Loading stays the last event.
            val value = _paymentMethod.value ?: return@launch
            // Each seq is rewritten from the current position, so moving the third item to the
            // front gives it seq 0. Because the profile objects are shared, sortedPaymentMethod
            // sees these values too.
            value.forEachIndexed { i, paymentMethodProfile ->
                paymentMethodProfile.seq = i
            }

            val response = paymentOrderApi.updatePaymentMethod(value)
            if (response.success){
                _updatePaymentEvent.value = UpdatePaymentEvent.UpdatePaymentSuccess
            }else {
                // A reply without success is handled like a thrown error: the order is restored
                // and the failure dialog is shown.
                _paymentMethod.value = sortedPaymentMethod
                _updatePaymentEvent.value = UpdatePaymentEvent.UpdateFailedDialog
            }
        }
    }


}
