/*
 * Marks a funding channel as the user's own card and reports progress through
 * setCardOwnershipEvent: first Loading, then Success or Error. The class is open, and its
 * repository, event and error helper are protected, so subclasses can send other ownership
 * requests on the same event stream.
 */
package my.com.dorrevia.funding.reload.cardholder.genernal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.toImmutable
import my.com.dorrevia.funding.CommonEvent
import my.com.dorrevia.funding.reload.homeentry.model.repo.ITopUpRepository
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.CardOwnershipSetRequest
import javax.inject.Inject

@HiltViewModel
open class BaseCardOwnershipSettingViewModel @Inject constructor(
    protected val repository: ITopUpRepository
) : ViewModel() {

    protected val _setCardOwnershipEvent = MutableLiveData<CommonEvent<Unit, Nothing>>()

    val setCardOwnershipEvent: LiveData<CommonEvent<Unit, Nothing>> = _setCardOwnershipEvent.toImmutable()

    protected fun errorHandling(e: RpcApiException) {
        _setCardOwnershipEvent.value = CommonEvent.Error(BizError.create(e))
    }

    fun setCardOwnershipForMyCard(channelIndex: String) {
        with(_setCardOwnershipEvent) {
            value = CommonEvent.Loading()
            // viewModelScope runs on the main dispatcher, so value can be assigned directly after
            // the suspend call returns. Only RpcApiException becomes an Error event; any other
            // exception is not caught here.
            viewModelScope.launch {
                try {
                    repository.setCardOwnership(CardOwnershipSetRequest.MyCardRequest(channelIndex))
                    value = CommonEvent.Success(Unit)
                } catch (e: RpcApiException) {
                    errorHandling(e)
                }
            }
        }
    }
}
