/*
 * Queries a participant's claim status through the injected repository and publishes one
 * MmpClaimQueryState per query on claimResultLiveData. The query runs in viewModelScope, so it is
 * cancelled when the ViewModel is cleared. The returned status chooses the result: a filled state
 * with a formatted amount, a pending code or a fail code. An RpcApiException instead yields a
 * state holding its status. Observers tell success apart because only the success state leaves
 * errorCode null.
 */
package my.com.dorrevia.payment.mmp.claim.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.payment.mmp.claim.data.repo.IMmpClaimRepo
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpClaimQueryRequest

@HiltViewModel
class MmpClaimResultViewModel @Inject constructor(private val repository: IMmpClaimRepo) : ViewModel() {

    private val mutableLiveData = MutableLiveData<MmpClaimQueryState>()
    val claimResultLiveData: LiveData<MmpClaimQueryState> get() = mutableLiveData

    /**
     * Empty until the first call with an argument, so an earlier call sends an empty id.
     */
    private var participantId: String = ""

    /**
     * A non-null argument is stored, and the request uses the stored id, so a call without an
     * argument reuses the last one.
     */
    fun queryMmpClaimResult(participantId: String? = null) {
        participantId?.let {
            this.participantId = it
        }
        viewModelScope.launch {
            try {
                val request = MmpClaimQueryRequest(activityParticipantId = this@MmpClaimResultViewModel.participantId)
                val response = repository.claimQueryMmp(request)
                when (response.participantStatus) {
                    ParticipantStatus.SUCCESS.value -> {
                        val data = MmpClaimQueryState().apply {
                            merchantName = response.merchantName
                            wish = response.wishMessage
                            // A missing amount counts as 0 cents before it is converted and
                            // formatted for display.
                            amount = TngMoneyUtils.formatDisplay(TngMoneyUtils.convertCentToDollar(response.amount?.cent ?: 0L))
                            activityId = response.activityId
                            senderUserId = response.senderUserId
                        }
                        // viewModelScope runs on the main dispatcher, so value can be set directly
                        // instead of posting it.
                        mutableLiveData.value = data
                    }
                    ParticipantStatus.PENDING.value -> {
                        mutableLiveData.value =
                            MmpClaimQueryState(errorCode = CLAIM_RESULT_PENDING)
                    }
                    ParticipantStatus.FAIL.value -> {
                        mutableLiveData.value = MmpClaimQueryState().apply {
                            errorCode = CLAIM_RESULT_FAIL
                        }
                    }
                    else -> {
                        mutableLiveData.value = MmpClaimQueryState().apply {
                            errorCode = CLAIM_RESULT_FAIL
                        }
                    }
                }
            }catch (e: RpcApiException) {
                mutableLiveData.value = MmpClaimQueryState().apply {
                    errorCode = e.status
                }
            }
        }
    }
}

const val DEFAULT_MMP_ERROR_CODE = "fail"
const val CLAIM_RESULT_PENDING = "claim_result_pending"
const val CLAIM_RESULT_FAIL = "claim_result_fail"
