/*
 * Runs the MMP claim call in viewModelScope and publishes its outcome as an MmpClaimState on
 * claimLiveData. A caller passes a PreClaimInfoRequest, whose transaction id, merchant id and biz
 * type become the RPC request. The repository call is awaited, a configured wait follows, and the
 * returned participant id is posted. An RpcApiException becomes a state that carries only its
 * status.
 */
package my.com.dorrevia.payment.mmp.claim.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.payment.api.bean.PreClaimInfoRequest
import my.com.dorrevia.payment.mmp.claim.amcs.MmpConfigAmcs
import my.com.dorrevia.payment.mmp.claim.data.repo.IMmpClaimRepo
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpClaimRequest

@HiltViewModel
class MmpClaimViewModel @Inject constructor(
    private val repository: IMmpClaimRepo
) : ViewModel() {

    private val mutableLiveData = MutableLiveData<MmpClaimState>()
    val claimLiveData: LiveData<MmpClaimState> = mutableLiveData

    /**
     * Holds the last request passed in, so a later call without an argument repeats the claim with
     * the same ids.
     */
    private var claimRequest: PreClaimInfoRequest? = null

    /**
     * Initiates the MMP claim process using the provided [claimRequest] data.
     * Updates [claimLiveData] with the result or an error if the claim fails.
     *
     * @param claimRequest Optional request containing the transaction details.
     */
    fun queryMmpClaim(claimRequest: PreClaimInfoRequest? = null) {
        // A null argument keeps the stored request; if none was ever stored, all three ids sent
        // are null.
        if (claimRequest != null) {
            this.claimRequest = claimRequest
        }

        viewModelScope.launch {
            try {
                val request = MmpClaimRequest(
                    transactionId = this@MmpClaimViewModel.claimRequest?.transactionId,
                    merchantId = this@MmpClaimViewModel.claimRequest?.merchantId,
                    bizType = this@MmpClaimViewModel.claimRequest?.bizType
                )
                // The wait below runs only after this returns normally, so errors are posted at
                // once.
                val response = repository.claimMmp(request)

                // Delay for the configured amount of time before responding
                delay(MmpConfigAmcs.getInitialWaitTime())

                val claimResponse = MmpClaimState().apply {
                    this.activityParticipantId = response.activityParticipantId
                }

                mutableLiveData.value = claimResponse
            } catch (e: RpcApiException) {
                val claimResponse = MmpClaimState().apply {
                    this.errorCode = e.status
                }

                mutableLiveData.value = claimResponse
            }
        }
    }
}
