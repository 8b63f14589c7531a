/*
 * Holds three observable UI values for a merchant screen: a card-payment flag, a credit-payment
 * flag and an attribute string. Setters assign value directly, so callers must be on the main
 * thread. Getters expose the mutable holders themselves.
 */
package my.com.dorrevia.payment.tpa.viewmodel

import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import my.com.dorrevia.payment.common.BaseViewModel

@HiltViewModel
class DuitNowMerchantViewModel @Inject constructor() : BaseViewModel() {

    private val cardPaymentLiveData = MutableLiveData<Boolean>()
    private val creditPaymentLiveData = MutableLiveData<Boolean>()
    private val attributeView = MutableLiveData<String>()

    val attributeViewLiveData: MutableLiveData<String>
        get() = attributeView

    fun setAttributeViewLiveDataValue(attributes: String) {
        attributeView.value = attributes
    }

    /**
     * Both flags are set in one call, and each holder notifies its own observers separately.
     */
    fun setLiveDataValue(isCardPayment: Boolean, isCreditPayment: Boolean) {
        cardPaymentLiveData.value = isCardPayment
        creditPaymentLiveData.value = isCreditPayment
    }

    val cardPayLiveData: MutableLiveData<Boolean>
        get() = cardPaymentLiveData


    val creditPayLiveData: MutableLiveData<Boolean>
        get() = creditPaymentLiveData

}
