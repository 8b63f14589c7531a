/*
 * Fetches the DuitNow account id once through the provided IDuitnowApi and exposes it as a
 * StateFlow that starts as an empty string. Callers collect duitNowAccountId and call
 * loadDuitNowAccountId whenever they need the value, and repeated calls are skipped while a
 * request runs or once a value is held.
 */
package my.com.dorrevia.home.dialogs.assets.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.funding.transfer.rpc.IDuitnowApi

/**
 * View model for fetching duitNowAccountId from server.
 * */
class DuitNowAccountIdViewModel : ViewModel() {

    private var getAccountIdJob: Job? = null

    private val duitNowApi = Hummingbird.provide(IDuitnowApi::class.java)

    private val _duitNowAccountId = MutableStateFlow("")

    /**
     * exposed duitNowAccountId
     * */
    val duitNowAccountId: StateFlow<String>
        get() = _duitNowAccountId

    /**
     * load duitNowAccountId api
     * */
    fun loadDuitNowAccountId() {
        // Skips the call while an earlier request is still running, so concurrent calls never
        // start two network jobs.
        if (getAccountIdJob?.isActive == true) return
        // A non-empty value counts as loaded. Because failures leave the value empty, a later call
        // retries the request.
        if (_duitNowAccountId.value.isNotEmpty()) return

        getAccountIdJob = viewModelScope.launch {
            try {
                // A null response becomes an empty string, which keeps the flow non-null and lets
                // the next call retry.
                _duitNowAccountId.value = duitNowApi.getDuitnowAccountIdAsync(true).orEmpty()
            } catch (e: Exception) {
                _duitNowAccountId.value = ""
            }
        }
    }
}
