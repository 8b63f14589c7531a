/*
 * Sends the user's chosen favourite currency codes to the FX rate repository and exposes the
 * outcome as LiveData. A caller invokes updateUserFavoriteFxRate and observes
 * updateUserFavoriteFxRateState, which moves first to Loading and then to either Success with the
 * response or Failure.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.funding.visa.IVisaFxRateRepository
import my.com.dorrevia.funding.visa.UpdateUserFavoriteFxRateRequest
import my.com.dorrevia.funding.visa.UpdateUserFavoriteFxRateResponse

@HiltViewModel
class BookmarkCurrencySelectionViewModel @Inject constructor(
    private val fxRateRepository: IVisaFxRateRepository
) : ViewModel() {

    /**
     * Kept private and mutable so only this class emits states, while observers get the read-only
     * view below.
     */
    private val _updateUserFavoriteFxRateState = MutableLiveData<CommonState<UpdateUserFavoriteFxRateResponse>>()
    val updateUserFavoriteFxRateState: LiveData<CommonState<UpdateUserFavoriteFxRateResponse>> = _updateUserFavoriteFxRateState

    fun updateUserFavoriteFxRate(favCurrencyCodeNumericList: List<String>) {
        viewModelScope.launch {
            _updateUserFavoriteFxRateState.value = CommonState.Loading
            _updateUserFavoriteFxRateState.value = try {
                val request = UpdateUserFavoriteFxRateRequest()
                request.currencyCodeList = favCurrencyCodeNumericList
                val response = fxRateRepository.updateUserFavoriteFxRate(request)
                CommonState.Success(response)
            } catch (e: RpcApiException) {
                // Only RpcApiException is caught here, and the failure carries the submitted list
                // so an observer can tell which selection did not save.
                CommonState.Failure(UpdateUserFavoriteFxRateException(favCurrencyCodeNumericList, e))
            }
        }
    }
}
