/*
 * Asks the repository whether a transaction qualifies for MMP and publishes the answer as an
 * MmpPreClaimState. The caller sets preClaimRequest first, then calls queryPreClaim. Each call
 * launches a coroutine in viewModelScope, builds the RPC request from that field and posts one
 * state. A returned response means eligible, with the merchant name; an RpcApiException means not
 * eligible, with its status.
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
import my.com.dorrevia.payment.api.bean.PreClaimInfoRequest
import my.com.dorrevia.payment.mmp.claim.data.repo.IMmpClaimRepo
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpPreClaimRequest

@HiltViewModel
class MmpPreClaimViewModel @Inject constructor(
    private val repository: IMmpClaimRepo
) : ViewModel() {

    private val mutableLiveData = MutableLiveData<MmpPreClaimState>()
    val preClaimLiveData: LiveData<MmpPreClaimState> = mutableLiveData

    /**
     * Public and mutable, and read when queryPreClaim runs; if it is unset, the request goes out
     * with all three ids null.
     */
    var preClaimRequest: PreClaimInfoRequest? = null

    /**
     * Initiates the MMP pre-claim operation by querying the repository. It constructs a [MmpPreClaimRequest]
     * using the data from [preClaimRequest]. The outcome of the operation, whether successful or not,
     * is set on [mutableLiveData].
     */
    fun queryPreClaim() {
        viewModelScope.launch {
            try {
                val preClaimRequestPackage = MmpPreClaimRequest(
                    preClaimRequest?.transactionId,
                    preClaimRequest?.merchantId,
                    preClaimRequest?.bizType
                )
                val preClaimResponse = repository.preClaimMmp(preClaimRequestPackage)

                val preClaimState = MmpPreClaimState().apply {
                    // Eligibility follows only from the call not throwing; the response is read
                    // just for the merchant name.
                    this.eligibleForMmp = true
                    this.merchantName = preClaimResponse.merchantName
                }

                mutableLiveData.value = preClaimState
            } catch (e: RpcApiException) {
                val state = MmpPreClaimState().apply {
                    this.errorCode = e.status
                    this.eligibleForMmp = false
                }

                mutableLiveData.value = state
            }
        }
    }
}
