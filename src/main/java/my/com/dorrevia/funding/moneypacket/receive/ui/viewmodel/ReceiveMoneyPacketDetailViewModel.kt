/*
 * Holds the state for a screen that shows a received money packet and loads its details. Values
 * from the launching intent are kept in the SavedStateHandle, and the first UI state is built from
 * them. onCreate then fetches one page of detail from the repository and merges it into uiState.
 * onNewIntent replaces the stored values, resets the state and loads again. startCreateConsult is
 * a separate flow that reports its progress through createConsultEvent.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.model.MoneyView
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.moneypacket.common.data.repo.IMoneyPacketRepository
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketDetailRequest
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketDetailResult
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketParticipantInfo
import my.com.dorrevia.funding.moneypacket.create.data.args.From
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketActivityArgs

/**
 * These keys name both the intent extras and the SavedStateHandle entries, so onNewIntent can copy
 * each extra under the same key.
 */
const val EXTRA_PARTICIPANT_INFO = "participant_info"
const val EXTRA_SENDER_USER_ID = "sender_user_id"
const val EXTRA_ACTIVITY_ID = "activity_id"

@HiltViewModel
class ReceiveMoneyPacketDetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: IMoneyPacketRepository
) : ViewModel() {

    /**
     * Fields other than isLoading and hasMore stay null until a detail load succeeds, unless the
     * participant info already supplied them.
     */
    data class UiState(
        val isLoading: Boolean,
        val senderName: String?,
        val amount: MoneyView?,
        val bestWish: String?,
        val receiverList: List<MoneyPacketDetailResult.ActivityPoolInfo>?,
        val hasMore: Boolean,
        val isRandom: Boolean?,
        val claimedCount: Int?,
        val totalCount: Int?,
        val packetType: String?
    )

    /**
     * Has no value until startCreateConsult first runs, so observers see nothing before that.
     */
    private val _createConsultEvent = MutableLiveData<CommonState<SendMoneyPacketActivityArgs>>()
    val createConsultEvent: LiveData<CommonState<SendMoneyPacketActivityArgs>> = _createConsultEvent

    /**
     * Starts with a value, so getCurrentState can use !! safely. Sender name, amount and isRandom
     * come from the stored participant info when it exists.
     */
    private val _uiState =
        MutableLiveData<UiState>(
            UiState(
                false,
                getParticipantInfo()?.senderName,
                getParticipantInfo()?.amount,
                null,
                null,
                false,
                getParticipantInfo()?.isRandom(),
                null,
                null,
                null
            )
        )
    val uiState: LiveData<UiState> = _uiState
    private val maxResult = 3
    /**
     * Set only after a load succeeds, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var summaryInfo: MoneyPacketDetailResult.ActivitySummaryInfo
        private set
    /**
     * Both are read once, from the initial state, when the view model is built. Later updates to
     * uiState don't change them. They must be declared after _uiState, because property
     * initializers run in order.
     */
    val isRandom = getCurrentState().isRandom
    val packetType = getCurrentState().packetType

    fun onCreate() {
        update(getCurrentState().copy(isLoading = true))
        viewModelScope.launch {
            try {
                // Only the first page is requested, capped at maxResult items.
                val request = MoneyPacketDetailRequest(
                    getActivityId(),
                    getSenderUserId(),
                    page = 1,
                    maxResult = maxResult
                )
                val result = repository.getMoneyPacketDetail(request)
                // If summaryInfo is null, or no activity or sender id was found, the
                // NullPointerException thrown is caught below, which logs it and clears loading.
                summaryInfo = result.summaryInfo!!
                // hasMore compares the server total with the page size. For example, a total of 5
                // gives 5 > 3, so hasMore is true, while a total of 3 gives false.
                update(
                    getCurrentState().copy(
                        isLoading = false,
                        senderName = summaryInfo.senderName,
                        amount = summaryInfo.receiverClaimedAmount,
                        bestWish = summaryInfo.wishMessage,
                        receiverList = result.activityPoolInfos,
                        hasMore = (result.totalCount > maxResult),
                        isRandom = summaryInfo.isRandomPacket(),
                        claimedCount = summaryInfo.claimedCount,
                        totalCount = summaryInfo.totalCount,
                        packetType = summaryInfo.packetType
                    )
                )
            } catch (e: RpcApiException) {
                // On an RPC failure, only the loading flag is cleared, and the earlier state stays
                // on screen.
                update(getCurrentState().copy(isLoading = false))
            } catch (npe: NullPointerException) {
                LogUtils.e(npe, true)
                update(getCurrentState().copy(isLoading = false))
            }
        }
    }

    fun onNewIntent(intent: Intent){
        // The stored values must be replaced before the state is rebuilt, because
        // getParticipantInfo reads them from the handle.
        savedStateHandle[EXTRA_PARTICIPANT_INFO] =
            intent.getSerializableExtra(EXTRA_PARTICIPANT_INFO) as? MoneyPacketParticipantInfo
        savedStateHandle[EXTRA_SENDER_USER_ID] = intent.getStringExtra(EXTRA_SENDER_USER_ID)
        savedStateHandle[EXTRA_ACTIVITY_ID] = intent.getStringExtra(EXTRA_ACTIVITY_ID)
        _uiState.value = UiState(
            isLoading = false,
            senderName = getParticipantInfo()?.senderName,
            amount = getParticipantInfo()?.amount,
            bestWish = null,
            receiverList = null,
            hasMore = false,
            isRandom = getParticipantInfo()?.isRandom(),
            claimedCount = null,
            totalCount = null,
            packetType = null
        )
        // Reloads the details using the values just stored.
        onCreate()
    }

    // Prefer the participant info, fall back to the saved extra
    private fun getActivityId(): String {
        // If neither source has a value, !! throws a NullPointerException, which onCreate's catch
        // handles.
        return getParticipantInfo()?.activityId ?: savedStateHandle[EXTRA_ACTIVITY_ID]!!
    }

    private fun getSenderUserId(): String {
        return getParticipantInfo()?.senderUserId ?: savedStateHandle[EXTRA_SENDER_USER_ID]!!
    }

    fun startCreateConsult() {
        viewModelScope.launch {
            // Observers first see Loading, then Success with the created args or Failure with any
            // Exception thrown.
            _createConsultEvent.value = CommonState.Loading
            try {
                val args = repository.createConsult(From.RANDOM)
                _createConsultEvent.value = CommonState.Success(args)
            } catch (ex: Exception) {
                _createConsultEvent.value = CommonState.Failure(ex)
            }
        }
    }

    private fun getCurrentState() = _uiState.value!!

    private fun update(state: UiState) {
        _uiState.value = state
    }

    private fun getParticipantInfo(): MoneyPacketParticipantInfo? {
        return savedStateHandle[EXTRA_PARTICIPANT_INFO]
    }
}
