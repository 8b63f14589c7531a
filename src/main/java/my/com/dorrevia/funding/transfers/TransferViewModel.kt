/*
 * Holds the selected transfer page as LiveData for lifecycle-bound observers, and starts a wallet
 * balance query on the view model's coroutine scope.
 */
package my.com.dorrevia.funding.transfers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.rpc.IFundApi

class TransferViewModel(
    private val fundApi: IFundApi,
    private val data: MutableLiveData<String>
) : ViewModel() {

    /**
     * The injectable constructor gets IFundApi from provider and starts with a LiveData that holds
     * no page yet.
     */
    @Inject
    constructor() : this(provider(IFundApi::class.java), MutableLiveData<String>())

    fun changePage(page: String) {
        // setValue must run on the main thread. Active observers then receive the new page name.
        this.data.value = page
    }

    fun observerPageChange(ower: LifecycleOwner, observer: Observer<String>) {
        this.data.observe(ower, observer)
    }

    fun queryBalance(){
        viewModelScope.launch {
            try {
                // The coroutine is cancelled when the view model is cleared. Any exception from
                // this call is logged by its message and not rethrown.
                fundApi.walletBalanceCombineAsync()
            } catch (e: Exception) {
                LogUtils.e(e.message)
            }
        }
    }
}
