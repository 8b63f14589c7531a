/*
 * Loads the summary and a short preview of the pool list for one sent money packet. queryList
 * fills a MoneyPacketDetailRequest from the participant info when it is given, and otherwise from
 * the stored activityId and the logged-in account id. The repository result is trimmed to at most
 * maxResult pool entries. The view model then publishes Loading, followed by
 * Success(DetailListState) or Failure, through detailListState.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.moneypacket.common.data.repo.IMoneyPacketRepository
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketDetailRequest
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketParticipantInfo
import my.com.dorrevia.member.ILoginStorage

@HiltViewModel
class SendMoneyPacketDetailFragmentViewModel @Inject constructor(private val repository: IMoneyPacketRepository) :
    ViewModel() {
    /**
     * This is the fallback activity id, used only when queryList is called without participant
     * info.
     */
    var activityId: String? = null

    private val _detailListState = MutableLiveData<CommonState<DetailListState>>()
    val detailListState: LiveData<CommonState<DetailListState>> = _detailListState


    /**
     * Caps how many pool entries the preview keeps. It also sets the threshold for the "more" flag
     * passed to DetailListState.
     */
    private val maxResult = 3
    /**
     * Read once, when the view model is created. It is used as the sender id whenever the
     * participant info does not supply one.
     */
    private var senderUserId = Hummingbird.provide(ILoginStorage::class.java).getAccountId()
    fun queryList(
        page: Int, moneyPacketParticipantInfo: MoneyPacketParticipantInfo? = null
    ) {
        viewModelScope.launch {
            try {
                _detailListState.value = CommonState.Loading
                val request = MoneyPacketDetailRequest(
                    activityId = moneyPacketParticipantInfo?.activityId ?: activityId.toString(),
                    senderUserId = moneyPacketParticipantInfo?.senderUserId ?: senderUserId,
                    page = page
                )
                val result =
                    repository.getMoneyPacketDetail(request)
                // subList returns the first three entries of the list. For example, 5 entries
                // become 3, while 3 or fewer are kept as they are. A null list stays null.
                var activityPoolInfoList= result.activityPoolInfos
                if (activityPoolInfoList != null && activityPoolInfoList.size > maxResult){
                    activityPoolInfoList =  activityPoolInfoList.subList(0, maxResult)
                }
                // The third argument is true only when the server's totalCount exceeds maxResult.
                // For example, totalCount 4 gives true and 3 gives false. The fourth argument is
                // always false here.
                _detailListState.value = CommonState.Success(
                    DetailListState(
                        result.summaryInfo,
                        activityPoolInfoList,
                        result.totalCount > maxResult,
                        false
                    )

                )
            } catch (e: RpcApiException) {
                // Only RpcApiException is caught. Its message is logged as a warning after the
                // failure state is published.
                _detailListState.value = CommonState.Failure(e)
                LogUtils.w(e.message.toValidString())

            }
        }
    }


}
