/*
 * Holds card-payment and credit-payment flags for a success screen in two LiveData objects.
 * setLiveDataValue sets both with setValue, so it must run on the main thread. The getters return
 * the mutable objects, so callers can also write to them.
 */
package my.com.dorrevia.payment.tpa.viewmodel

import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import my.com.dorrevia.payment.common.BaseViewModel

@HiltViewModel
class TpaPPuSuccessViewModel @Inject constructor() : BaseViewModel() {
    private val cardPaymentLiveData = MutableLiveData<Boolean>()
    private val creditPaymentLiveData = MutableLiveData<Boolean>()

    fun getCardPayLiveData(): MutableLiveData<Boolean> {
        return cardPaymentLiveData
    }

    fun getCreditPayLiveData(): MutableLiveData<Boolean> {
        return creditPaymentLiveData
    }

    fun setLiveDataValue(isCardPayment: Boolean, isCreditPayment: Boolean) {
        cardPaymentLiveData.value = isCardPayment
        creditPaymentLiveData.value = isCreditPayment
    }
}
