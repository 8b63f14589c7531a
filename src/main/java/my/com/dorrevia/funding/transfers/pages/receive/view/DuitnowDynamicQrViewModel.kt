/*
 * Fetches the seed for a DuitNow dynamic receive QR and exposes it to the view through LiveData,
 * together with a loading flag and errors wrapped in Event. loadQrImage either reuses a seed the
 * caller already holds or asks IFundApi for a new one for the logged-in account and the given
 * amount. The view observes seed to draw the QR, isLoading for progress, and errorEvent for
 * failures. The error payload is the RPC status, or an empty string when the server answer itself
 * is unusable.
 */
package my.com.dorrevia.funding.transfers.pages.receive.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.Event
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.member.ILoginStorage

/**
 * @description:  dynamic qr view model
 */
@HiltViewModel
class DuitnowDynamicQrViewModel @Inject constructor(private var fundApi:IFundApi): ViewModel(){
    /**
     * Starts false so observers see no progress before the first load.
     */
    private val _isLoading = MutableLiveData(false)
    private val _errorEvent = MutableLiveData<Event<String>>()
    private var _seed = MutableLiveData<String>()

    val errorEvent: LiveData<Event<String>> get() = _errorEvent

    val seed: LiveData<String> get() = _seed

    val isLoading: LiveData<Boolean> get() = _isLoading

    /*
    * load qr code image
    * */
    fun loadQrImage(amount:String?,seed:String?=null) {
        viewModelScope.launch {
            // Set with value inside the coroutine, while the later updates in the callbacks use
            // postValue.
            _isLoading.value = true
            // if the seed has not been obtained, then hit the api again
            if(seed.isNullOrEmpty()){
                // The account id comes from the login storage at call time, so the seed is
                // requested for whoever is logged in then.
                val accountId = Hummingbird.provide(ILoginStorage::class.java).getAccountId()
                fundApi.getQrSeed(
                    accountId,
                    "01",
                    true,
                    TngMoneyUtils.convertDollarToCent(amount),
                    successCallback = {
                        if (it.success) {
                            // A literal "null" text from the server is treated as no seed, and
                            // then an error is posted instead.
                            if (it.seeds.isNotEmpty() && "null" != it.seeds) {
                                // qr code and seed
                                _seed.postValue(it.seeds)
                            } else {
                                // A successful reply without a usable seed still ends as an error,
                                // with an empty payload.
                                _errorEvent.postValue(Event(""))
                            }
                        } else {
                            _errorEvent.postValue(Event(""))
                        }
                    },
                    fail = { e: RpcApiException ->
                        _errorEvent.postValue(Event(e.status))
                    },
                    finish = {
                        _isLoading.postValue(false)
                    })
            }else{
                // A non-empty seed skips the network call and is republished as is, with loading
                // cleared straight after.
                _seed.postValue(seed)
                _isLoading.postValue(false)
            }
        }
    }
}
