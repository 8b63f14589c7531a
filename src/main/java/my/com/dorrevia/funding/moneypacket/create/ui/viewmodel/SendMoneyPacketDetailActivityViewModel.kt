/*
 * Cancels a sent money packet and holds the state for its detail screen. cancel runs the
 * repository call in viewModelScope and reports Loading, then Success or Failure, through
 * canCelState. needHandleRequestState uses codeNeedHandleRequestState to decide which failed
 * requests still get the generic request-state handling.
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
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketDetailActivityArgs
import my.com.dorrevia.funding.moneypacket.create.data.rpc.MoneyPacketCancelRequest
import my.com.dorrevia.funding.moneypacket.create.data.rpc.MoneyPacketCancelResult

@HiltViewModel
class SendMoneyPacketDetailActivityViewModel @Inject constructor(private val repository: IMoneyPacketRepository) :
    ViewModel() {

    @Volatile
    var isCancel = false

    val args = MutableLiveData<SendMoneyPacketDetailActivityArgs>()
    /**
     * Starts as false, so observers get a value as soon as they subscribe.
     */
    val refreshPageLiveData = MutableLiveData<Boolean>(false)


    val cancelListCode = listOf(
        "ME001001", "ME001002", "ME001207",
        "ME001208", "ME001210"
    )
    val fullyClaimedErrorCode = "ME001209"
    //取消请求失败时仍需处理请求状态的错误码
    val codeNeedHandleRequestState = listOf("-7000","-2000","1002")

    private val _canCelState = MutableLiveData<CommonState<MoneyPacketCancelResult>>()
    val canCelState: LiveData<CommonState<MoneyPacketCancelResult>> = _canCelState
    /**
     * Loading is published before the call so observers can show progress. Only RpcApiException is
     * caught and turned into Failure; any other exception is not handled here.
     */
    fun cancel(activityId: String) {
        viewModelScope.launch {
            try {
                _canCelState.value = CommonState.Loading
                val request = MoneyPacketCancelRequest()
                request.activityId = activityId
                val result = repository.cancelPacket(request)
                _canCelState.value = CommonState.Success(result)
            } catch (e: RpcApiException) {
                _canCelState.value = CommonState.Failure(e)
            }
        }
    }

    /**
     * For cancel requests, this returns true only when the exception's status is listed in
     * codeNeedHandleRequestState. A null exception or null status gives false. Any other request
     * type always gives true. For example, a failed cancel with status "1002" returns true, and a
     * cancel with no exception returns false.
     */
    fun needHandleRequestState(request: RpcRequest, exception: RpcApiException?): Boolean {
       if(request is MoneyPacketCancelRequest){
           return exception?.status?.let { codeNeedHandleRequestState.contains(it)}?:false
       }
        return true
    }
}
