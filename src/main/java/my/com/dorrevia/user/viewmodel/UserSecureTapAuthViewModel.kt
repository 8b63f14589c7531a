/*
 * Exposes a pending-list query from the injected repo as LiveData. queryRequestList launches a
 * coroutine in viewModelScope that collects the repo's flow, and each stage of that flow writes a
 * CommonState into the one private MutableLiveData, which observers read through the read-only
 * secureTapAuthState.
 */
package my.com.dorrevia.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.user.QueryPendingListRequest
import my.com.dorrevia.user.QueryPendingListResult
import my.com.dorrevia.user.model.securetap.ISecureTapApprovalRepo

@HiltViewModel
class UserSecureTapAuthViewModel @Inject constructor(
    private val  repo: ISecureTapApprovalRepo
) : ViewModel() {
    /**
     * Assigned through value, which must run on the main thread; viewModelScope launches on the
     * main dispatcher.
     */
    private val _secureTapAuthState = MutableLiveData<CommonState<QueryPendingListResult>>()
    val secureTapAuthState: LiveData<CommonState<QueryPendingListResult>> get() = _secureTapAuthState

    fun queryRequestList() {
        val request = QueryPendingListRequest()
        // Each call builds a new default request and starts its own collection.
        viewModelScope.launch {
            repo.queryPendingList(request)
                .onStart {
                    // Observers see Loading before any result, then Success for each emitted
                    // result, or Failure if the upstream flow throws.
                    _secureTapAuthState.value = CommonState.Loading
                }
                .catch { exception ->
                    _secureTapAuthState.value = CommonState.Failure(exception)
                }
                .collectLatest { result ->
                    _secureTapAuthState.value = CommonState.Success(result)
                }
        }
    }
}
