/*
 * Holds the pay-fail bean for a failure screen in a public MutableLiveData that any holder of the
 * view model can set and observe.
 */
package my.com.dorrevia.payment.tpa.viewmodel

import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.common.BaseViewModel

@HiltViewModel
open class PaymentCommonFailViewModel @Inject constructor() : BaseViewModel() {
    val payfailLivedata = MutableLiveData<PayFailBean>()
}
