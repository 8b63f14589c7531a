/*
 * Holds the drawer's consult state. convertConsult sets Loading, then in viewModelScope it builds
 * a request, calls the repository, and posts Success with the result or Failure with the
 * OpMpException. Observers read consultState, a read-only view of the same LiveData.
 */
package my.com.dorrevia.funding.tnt.conversion.sdk.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.funding.tnt.conversion.sdk.data.ConvertConsultResult
import my.com.dorrevia.funding.tnt.conversion.sdk.data.ITNTConversionRepository

internal class TNTConversionDrawerViewModel(private val repository: ITNTConversionRepository) :
    ViewModel() {
    private val _consultState = MutableLiveData<CommonState<ConvertConsultResult>>()
    val consultState: LiveData<CommonState<ConvertConsultResult>> = _consultState

    fun convertConsult(amount: TngAmount) {
        // This is set synchronously before the launch, and LiveData's value setter is main-thread
        // only, so callers must be on the main thread.
        _consultState.value = CommonState.Loading
        viewModelScope.launch {
            // The value is assigned after the suspend call returns. viewModelScope runs on the
            // main dispatcher, so setting value here is allowed.
            _consultState.value = try {
                val request = repository.buildConvertConsultRequest(amount)
                val result = repository.convertConsult(request)
                CommonState.Success(result)
            } catch (e: OpMpException) {
                CommonState.Failure(e)
            }
        }
    }
}
