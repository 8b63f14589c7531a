/*
 * Loads the Duitnow account id on demand and exposes it, along with one-shot error toast events,
 * as LiveData for observers.
 */
package my.com.dorrevia.funding.balances

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.funding.Event
import my.com.dorrevia.funding.transfer.rpc.IDuitnowApi

class SelectViewModel : ViewModel() {
    private val duitnowApi = Hummingbird.provide(IDuitnowApi::class.java)

    private val _toastErrorEvent = MutableLiveData<Event<String>>()

    private val _duitnowAccountId = MutableLiveData<String>()

    val duitnowAccountId: LiveData<String>
        get() = _duitnowAccountId

    val toastErrorEvent: LiveData<Event<String>>
        get() = _toastErrorEvent

    private var loadAccountIdJob: Job? = null

    fun loadAccountIdPullUp() {
        // Skips the request while an earlier load is still running, so repeated pull-ups do not
        // start parallel calls.
        if (loadAccountIdJob?.isActive == true) {
            return
        }
        val value = _duitnowAccountId.value
        // An id that is already loaded is kept; only a null or empty value leads to a new request.
        if (!value.isNullOrEmpty()) {
            return
        }
        loadAccountIdJob = viewModelScope.launch {
            try {
                _duitnowAccountId.value = duitnowApi.getDuitnowAccountIdAsync(true)
            } catch (e: RpcApiException) {
                _toastErrorEvent.value = Event(e.getDefaultMsg())
            }
        }
    }
}
