/*
 * Holds a PaySuccess for a success screen. setSuccessLiveDataValue uses setValue, so it must be
 * called on the main thread. The public LiveData can also be written directly.
 */
package my.com.dorrevia.payment.tpa.viewmodel

import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.common.BaseViewModel

@HiltViewModel
class PaymentCommonSuccessViewModel @Inject constructor() : BaseViewModel() {
    val successLiveData = MutableLiveData<PaySuccess>()

    fun setSuccessLiveDataValue(success: PaySuccess) {
        successLiveData.value = success
    }
}
