/*
 * Loads the country list from the repository in viewModelScope and publishes the outcome through
 * two LiveData: the list on success, an RpcApiException on failure. Screens register both
 * observers through observer, tied to one lifecycle owner. LiveData gives the latest value to a
 * newly active observer, so observer may be called before or after getList.
 */
package my.com.dorrevia.user.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.user.model.CountryListRepository
import my.com.dorrevia.user.rpc.CountryItem

class UserSelectCountryViewModel(
    private val successData: MutableLiveData<List<CountryItem>> = MutableLiveData(),
    private val failData: MutableLiveData<RpcApiException> = MutableLiveData(),
    private val provider: CommonMultiLangProvider = CommonMultiLangProvider(),
    private val repository: CountryListRepository = CountryListRepository()
) : ViewModel() {

    fun getList() {
        viewModelScope.launch {
            try {
                val response = repository.suspendGetCountryList()

                // postValue hands the value to the main thread; if several posts come before it is
                // dispatched, only the last one is delivered.
                successData.postValue(response)
            } catch (e: Exception) {
                // Any other exception is wrapped with the fixed code "-2000" and the provider's
                // requestNotSuccess text, so the fail observer only ever receives an
                // RpcApiException.
                if (e is RpcApiException) {
                    failData.postValue(e)
                } else {
                    failData.postValue(RpcApiException("-2000", provider.requestNotSuccess))
                }
            }

        }
    }

    fun observer(
        owner: LifecycleOwner,
        successObserver: Observer<in List<CountryItem>>,
        failObserver: Observer<RpcApiException>
    ) {
        // Both observers are bound to the same owner and are removed when that owner is destroyed.
        successData.observe(owner, successObserver)
        failData.observe(owner, failObserver)
    }
}
