/*
 * Exposes two independent server queries, the gold onboarding result and the gold profile, as
 * LiveData of CommonState for the UI to observe. Each query method launches a coroutine in
 * viewModelScope. The coroutine posts Loading, awaits the repository call with an empty
 * RpcRequest, and then posts Success with the response or Failure with the caught RpcApiException.
 * The two states share nothing, so they can be queried in any order or at the same time.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.funding.moneypacket.common.data.repo.IMoneyPacketRepository
import my.com.dorrevia.funding.moneypacket.create.data.rpc.GoldOnBoardResult
import my.com.dorrevia.funding.moneypacket.create.data.rpc.GoldProfileResult

@HiltViewModel
internal class GoldPackageViewModel @Inject constructor(
    private val repository: IMoneyPacketRepository
): ViewModel(){

    private val _goProfileState = MutableLiveData<CommonState<GoldProfileResult>>()
    val goldProfileState: LiveData<CommonState<GoldProfileResult>> get() = _goProfileState

    private val _goldOnBoardState = MutableLiveData<CommonState<GoldOnBoardResult>>()
    val goldOnBoardState: LiveData<CommonState<GoldOnBoardResult>> get() = _goldOnBoardState

    fun queryGoldOnBoard() {
        viewModelScope.launch {
            // Loading is posted on every call, so a repeated query first replaces the previous
            // result seen by observers.
            _goldOnBoardState.value = CommonState.Loading
            try {
                val resp = repository.goldOnBoard(RpcRequest())
                _goldOnBoardState.value = CommonState.Success(resp)
            } catch (e: RpcApiException) {
                // Only RpcApiException becomes Failure; any other exception escapes the coroutine
                // and leaves this state at Loading.
                _goldOnBoardState.value = CommonState.Failure(e)

            }
        }
    }

    fun queryGoldProfile(){
        viewModelScope.launch {
            _goProfileState.value = CommonState.Loading
            try {
                val resp = repository.goldProfile(RpcRequest())
                _goProfileState.value = CommonState.Success(resp)
            }catch (e: RpcApiException) {
                // As with onboarding, any non-RpcApiException error leaves the profile state at
                // Loading.
                _goProfileState.value = CommonState.Failure(e)
            }
        }
    }

}
