/*
 * Runs the two calls behind changing a card's direct-pay setting: a risk challenge and the manage
 * request. A successful challenge stores its verified id in bizSecurityId, and the next manage
 * request sends that id. Each call launches in viewModelScope, collects a repository flow, and
 * publishes Loading and then a result through its own LiveData. If no challenge has succeeded yet,
 * the manage request carries a null bizSecurityId.
 */
package my.com.dorrevia.transportation.paydirect.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.transportation.card.data.source.remote.CardTask
import my.com.dorrevia.transportation.paydirect.data.PayDirectRepository
import my.com.dorrevia.transportation.paydirect.data.source.PayDirectManageRequest
import my.com.dorrevia.transportation.paydirect.data.source.PayDirectManageResult
import my.com.dorrevia.transportation.paydirect.data.source.PayDirectRemoteDataSource
import my.com.dorrevia.user.rpc.RiskInitVerifyState

/**
 * A repository can be passed in; otherwise one is obtained from PayDirectRepository.getInstance
 * with a new PayDirectRemoteDataSource.
 */
class PayDirectViewModel(private val repo: PayDirectRepository = PayDirectRepository.getInstance(
    PayDirectRemoteDataSource()
)) : ViewModel() {
    private val loginStorage: ILoginStorage = Hummingbird.provide(ILoginStorage::class.java)
    private val memberInfoStorage: IMemberInfoStorage = Hummingbird.provide(IMemberInfoStorage::class.java)

    // Verified id from the risk challenge, sent along with the manage request
    private var bizSecurityId: String? = null

    private val _payDirectManageState = MutableLiveData<CommonState<PayDirectManageResult>>()
    val payDirectManageState: LiveData<CommonState<PayDirectManageResult>> = _payDirectManageState

    private val _riskInitVerifyState = MutableLiveData<RiskInitVerifyState>()
    val riskInitVerifyState: LiveData<RiskInitVerifyState>
        get() = _riskInitVerifyState

    /**
     * Session, login and program values are read from login storage on each call, and mfgNo is
     * sent as cardId.
     */
    fun rpcManagePayDirect(mfgNo: String?, toEnable: Boolean) {
        val req = PayDirectManageRequest().apply {
            sessionId = loginStorage.getSessionId()
            loginId = loginStorage.getLoginId()
            programCode = loginStorage.getProgramCode()
            // This takes whatever the last successful risk challenge stored, or null if none has.
            bizSecurityId = this@PayDirectViewModel.bizSecurityId
            cardId = mfgNo
            payDirectEnabled = toEnable
        }
        viewModelScope.launch {
            repo.managePayDirect(req)
                .onStart { _payDirectManageState.value = CommonState.Loading }
                .catch { e ->
                    if (e is OpMpException) {
                        // OpMpException errors get a generic message from CardTask before being
                        // published; any other throwable is published as it is.
                        _payDirectManageState.value = CommonState.Failure(CardTask.replaceWithGenericErrorMessage(e))
                    } else {
                        _payDirectManageState.value = CommonState.Failure(e)
                    }
                }
                .collectLatest { result ->
                    _payDirectManageState.value = CommonState.Success(result)
                }
        }
    }

    fun rpcRiskInitVerify() {
        viewModelScope.launch {
            // The face flag passed to the challenge is true only when isPayDirectOpen and the
            // cached member's isFaceEnable are both true.
            val memberCheckAbleFromCache = memberInfoStorage.getMemberCheckAbleFromCache()
            repo.businessChallenge(
                "TNG_CARD_PAYDIRECT",
                DrabelioAmcsCenter.isPayDirectOpen() && memberCheckAbleFromCache.isFaceEnable()
            ).onStart {

                _riskInitVerifyState.value = RiskInitVerifyState.Loading
            }.collectLatest {
                // Every emitted state is copied onto _riskInitVerifyState, but only Success needs
                // extra checks.
                when (it) {
                    is RiskInitVerifyState.Success -> {
                        val results = it.result
                        // A Success with a null result or an empty verifiedId is published as
                        // Exception, and bizSecurityId keeps its earlier value.
                        if (results?.verifiedId.isNullOrEmpty()) {

                            _riskInitVerifyState.value = RiskInitVerifyState.Exception
                        } else {
                            // The id is not cleared after use, so every later manage request
                            // reuses it until another challenge replaces it.
                            bizSecurityId = results?.verifiedId

                            // A new, empty Success is published, so observers do not receive the
                            // challenge result itself.
                            _riskInitVerifyState.value = RiskInitVerifyState.Success()
                        }
                    }
                    is RiskInitVerifyState.Failure -> {

                        // The failure is rebuilt with the same code and message.
                        _riskInitVerifyState.value = RiskInitVerifyState.Failure(it.code, it.msg)
                    }
                    is RiskInitVerifyState.Loading -> {

                        _riskInitVerifyState.value = RiskInitVerifyState.Loading
                    }
                    is RiskInitVerifyState.Exception -> {

                        _riskInitVerifyState.value = RiskInitVerifyState.Exception
                    }
                }
            }
        }
    }
}
