/*
 * Keeps the wallet balance text shown to a screen and reads a stored setup flag from shared
 * preferences. Observers registered through observeBalance receive whatever queryBalance or
 * queryDefaultBalance last posted to balanceData. queryBalance fetches the combined balance in
 * viewModelScope, reduces it to one figure with queryDisplayableBalance, and falls back to "0.00"
 * when the call throws. queryDefaultBalance posts the cached preference string at once, defaulting
 * to "0.00".
 */
package my.com.dorrevia.payment.duitnow.cb.duitnowCrossborder

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import my.com.dorrevia.funding.balance.BalanceSummary
import kotlinx.coroutines.launch
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.funding.rpc.IFundApi

class PaymentDuitnowCbPpuViewModel(
        private val sp: ISharedPreferencesInterface = SharedPreferencesFactory.getDefault(),
        private val fundApi : IFundApi = provider(IFundApi::class.java),
        private val balanceData : MutableLiveData<String> = MutableLiveData()
) : ViewModel() {

    fun isPPUSet() : Boolean{
        return sp.getBoolean("isSetPPU",false)
    }

    fun observeBalance(owner: LifecycleOwner, observer: Observer<String>) {
        balanceData.observe(owner, observer)
    }

    fun queryBalance() {
        viewModelScope.launch {
            val result = try {
                val combineBean = fundApi.walletBalanceCombineAsync()
                queryDisplayableBalance(combineBean)
            } catch (e: Exception) {
                "0.00"
            }
            // viewModelScope runs on the main dispatcher, so assigning value directly, instead of
            // postValue, is allowed here.
            balanceData.value = result
        }
    }

    fun queryDefaultBalance() {
        // The elvis operator covers a null returned by getString even when the key exists.
        val result : String = sp.getString("balance","0.00") ?: "0.00"
        balanceData.value = result
    }

    @VisibleForTesting
    fun queryDisplayableBalance(combineBean: BalanceSummary): String {
        val transferable = convertToAmount(combineBean.transferableAmount.cent)
        val nonTransferable = convertToAmount(combineBean.nonTransferableAmount.cent)
        val shouldDisplay = transferable + nonTransferable;
        val gopluasAmount = convertToAmount(combineBean.goplusAmount.cent)
        return maxOf(gopluasAmount, shouldDisplay).toString()
    }

    @VisibleForTesting
    fun convertToAmount(cent: Long?): TngAmount {
        // A null cent becomes 0. The Long is narrowed to Int because TngAmount.cent takes an Int
        // here.
        val centAmount = cent?.toInt() ?: 0
        return TngAmount.cent(centAmount)
    }
}
