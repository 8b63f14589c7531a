/*
 * Holds two boolean flags, card payment and credit payment, for a merchant-scan success screen. On
 * creation it also records the current time in the cache shared preferences. setLiveDataValue sets
 * both flags together with setValue, so it must run on the main thread. The getters return the
 * mutable LiveData objects themselves, so callers can also write to them.
 */
package my.com.dorrevia.payment.tpa.viewmodel

import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.storage.PreferencesTngdCacheSimpleData
import my.com.dorrevia.payment.common.BaseViewModel

@HiltViewModel
class ScanMerchantSuccessViewModel @Inject constructor() : BaseViewModel() {
    private val cardPaymentLiveData = MutableLiveData<Boolean>()
    private val creditPaymentLiveData = MutableLiveData<Boolean>()

    init {
        val sharedPreferences =
          PreferencesTngdCacheSimpleData.getSharedPreferences(ClientHelper.getClient().context)
        // Each new instance overwrites the stored value with the time in whole epoch seconds as a
        // string; for example, 1,234,567 ms gives "1234". apply writes it to disk asynchronously.
        sharedPreferences
          .edit()
          .putString(
            "last_offline_payment_transaction_datetime",
            (Calendar.getInstance().timeInMillis / 1000).toString()
          )
          .apply()
    }

    fun getCardPayLiveData(): MutableLiveData<Boolean> {
        return cardPaymentLiveData
    }

    fun getCreditPayLiveData(): MutableLiveData<Boolean> {
        return creditPaymentLiveData
    }

    fun setLiveDataValue(isCardPayment: Boolean, isCreditPayment: Boolean){
        cardPaymentLiveData.value = isCardPayment
        creditPaymentLiveData.value = isCreditPayment
    }
}
