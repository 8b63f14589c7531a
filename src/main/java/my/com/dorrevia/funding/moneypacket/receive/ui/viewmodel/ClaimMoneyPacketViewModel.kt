/*
 * Runs the money packet claim and publishes its progress and outcome through claimState. doClaim
 * checks the campaign state: when the campaign is ACTIVE it first asks the repository to assign a
 * campaign design, falling back to the default design on a client timeout or certain error codes,
 * and then claims; otherwise it claims straight away. A claim sends the claim request, waits the
 * returned initial delay, then queries the result and maps the participant status or the error
 * status to a CommonState. assignDesignResult is shared between the design step and the claim
 * step, and the campaign path resets it after a failed claim.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.model.weakNetworkStatus
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.funding.FundDomainSp
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.campaign.toModel
import my.com.dorrevia.funding.moneypacket.campaign.data.MPCampaignDesignRandomizer
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignAssignDesignResult
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignAssignDesignRequestDto
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignState.ACTIVE
import my.com.dorrevia.funding.moneypacket.common.data.repo.IMoneyPacketRepository
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketClaimQueryRequest
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketClaimQueryResult
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketDoClaimRequest
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketDoClaimResult
import my.com.dorrevia.funding.moneypacket.receive.ui.PreClaimMoneyPacketActivityDelegate
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state.ClaimFailedException
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state.ClaimFailureState
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state.ClaimFailureState.ALREADY_RECEIVED
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state.ClaimFailureState.EXCEED_MAX_BALANCE
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state.ClaimFailureState.INVALID_LINK
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state.ClaimFailureState.PACKET_FULLY_CLAIMED
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state.ClaimFailureState.PACKET_INVALID
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state.ClaimFailureState.PENDING
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state.ClaimFailureState.RISK_REJECT
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state.ClaimFailureState.SERVICE_UNAVAILABLE
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state.ClaimFailureState.UNKNOWN
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketCampaignThemeManager

/**
 * Money Packet Claim ViewModel
 */
@HiltViewModel
internal class ClaimMoneyPacketViewModel @Inject constructor(
    private val repository: IMoneyPacketRepository,
    savedStateHandle: SavedStateHandle,
    private val fundDomainSp: FundDomainSp,
    private val mpCampaignManager: MoneyPacketCampaignManager,
    private val mpCampaignThemeManger: MoneyPacketCampaignThemeManager,
) : ViewModel() {

    /**
     * Construction throws if "claim_args" is missing from the saved state; its encryptedData is
     * sent both for design assignment and for the claim.
     */
    private val claimArgs = savedStateHandle.get<PreClaimMoneyPacketActivityDelegate.ClaimArgs>("claim_args")!!

    /**
     * Only written from viewModelScope coroutines; Loading is set before each flow starts.
     */
    private val _claimState: MutableLiveData<CommonState<MoneyPacketClaimQueryResult>> = MutableLiveData()

    /**
     * Built on first lookup without locking. Keys are RPC status strings, and several codes share
     * PACKET_INVALID. A status with no entry looks up as null.
     */
    private val codeStateMap: Map<String, ClaimFailureState> by lazy(LazyThreadSafetyMode.NONE) {
        val tempMap = mutableMapOf<String, ClaimFailureState>()
        tempMap["ME001100"] = SERVICE_UNAVAILABLE
        tempMap["ME001207"] = PACKET_INVALID
        tempMap["ME001208"] = PACKET_INVALID
        tempMap["ME001209"] = PACKET_FULLY_CLAIMED
        tempMap["ME001210"] = PACKET_INVALID
        tempMap["ME001211"] = INVALID_LINK
        tempMap["ME001212"] = ALREADY_RECEIVED
        tempMap["ME001213"] = RISK_REJECT
        tempMap["ME001090"] = EXCEED_MAX_BALANCE
        tempMap
    }

    /**
     * Null means no campaign design applies to this claim. The success path builds it with
     * toModel(false); both fallback paths build it with true.
     */
    private var assignDesignResult: CampaignAssignDesignResult? = null

    private suspend fun assignCampaignDesign() {
        // Outside an active campaign, the theme cache and any earlier result are cleared and no
        // request is sent.
        if (mpCampaignManager.campaignState != ACTIVE) {
            mpCampaignThemeManger.clearCache()
            assignDesignResult = null
            return
        }

        // The chosen id is sent to the server, but the server's returned designId is the one
        // applied on success.
        val selectedDesignId = MPCampaignDesignRandomizer.getRandomDesignId(
            mpCampaignManager.campaignDesignList,
            mpCampaignManager.defaultDesignId
        )
        try {
            val dto = CampaignAssignDesignRequestDto(
                claimArgs.encryptedData,
                selectedDesignId,
                mpCampaignManager.campaignCode
            )
            // 基于 config 获取超时时间
            val timeoutMillis =
                mpCampaignManager.campaignConfig.collectDesignClientTimeoutDurationMs
            // If the call runs past timeoutMillis, for example 3500 ms against a 3000 ms limit, a
            // TimeoutCancellationException is thrown and the default design is used instead.
            val data = withTimeout(timeoutMillis) {
                repository.assignCampaignDesign(dto)
            }
            // The returned design count is cached before the theme and result are set from the
            // same response.
            mpCampaignManager.saveNewDesignCountToCache(data.designCount)
            mpCampaignThemeManger.setDesignTheme(data.designId)
            assignDesignResult = data.toModel(false)
        } catch (e: TimeoutCancellationException) {
            // 客户端超时，使用默认配置
            val defaultDesignId = mpCampaignManager.defaultDesignId
            // This is the same fallback as the listed error codes below: cache the default design,
            // apply it as the theme, and record a result flagged true.
            mpCampaignManager.collectNewDesignSaveCache(defaultDesignId)
            mpCampaignThemeManger.setDesignTheme(defaultDesignId)
            assignDesignResult = CampaignAssignDesignResult(true, defaultDesignId)
            LogUtils.e(e, true)
        } catch (e: RpcApiException) {
            // 服务端错误码，执行容错
            when (e.errorCode) {
                "ME001001",
                "ME001002",
                "ME001901",
                in weakNetworkStatus,
                "1002" -> {
                    // Any of the listed codes, any code in weakNetworkStatus, or "1002" is treated
                    // like a timeout and gets the default design.
                    val defaultDesignId = mpCampaignManager.defaultDesignId
                    mpCampaignManager.collectNewDesignSaveCache(defaultDesignId)
                    mpCampaignThemeManger.setDesignTheme(defaultDesignId)
                    assignDesignResult = CampaignAssignDesignResult(true, defaultDesignId)
                }

                "ME001900" -> {
                    // This code drops the design without logging.
                    mpCampaignThemeManger.clearCache()
                    assignDesignResult = null
                }

                else -> {
                    // Any other error code drops the design and is logged.
                    mpCampaignThemeManger.clearCache()
                    assignDesignResult = null
                    LogUtils.e(e, true)
                }
            }
        }
    }

    private suspend fun performClaim(): CommonState<MoneyPacketClaimQueryResult> {
        return try {
            // This lookup uses e.status, whereas design assignment branches on e.errorCode.
            val doClaimResult = repository.doClaim(
                MoneyPacketDoClaimRequest(
                    encryptedData = claimArgs.encryptedData,
                    claimType = claimArgs.claimType
                )
            )
            // delay takes milliseconds, so the first query is sent initialWaitTime ms after the
            // claim request returns.
            delay(doClaimResult.initialWaitTime)
            queryClaimResult(doClaimResult)
        } catch (e: RpcApiException) {
            // An unmapped status gives ClaimFailedException a null state. Query failures, by
            // contrast, default to PENDING.
            CommonState.Failure(ClaimFailedException(codeStateMap[e.status], e))
        }
    }

    private suspend fun queryClaimResult(claimResult: MoneyPacketDoClaimResult): CommonState<MoneyPacketClaimQueryResult> {
        return try {
            // The participant id, retry frequency and subsequent wait time from the claim response
            // are passed on unchanged to the query request.
            val result = repository.queryClaimResult(
                MoneyPacketClaimQueryRequest(
                    claimResult.activityParticipantId.toValidString(),
                    claimResult.retryFrequency,
                    claimResult.subsequentWaitTime
                )
            )
            // "INIT" maps to a PENDING failure and "SUCCESS" to success. A missing participantInfo
            // or any other status maps to UNKNOWN.
            when (result.participantInfo?.participantStatus) {
                "INIT" -> CommonState.Failure(ClaimFailedException(PENDING, null))
                "SUCCESS" -> CommonState.Success(result)
                else -> CommonState.Failure(ClaimFailedException(UNKNOWN, null))
            }
        } catch (e: RpcApiException) {
            // An unmapped error status here counts as PENDING rather than null.
            CommonState.Failure(ClaimFailedException(codeStateMap[e.status] ?: PENDING, e))
        }
    }

    val claimState: LiveData<CommonState<MoneyPacketClaimQueryResult>> = _claimState

    /**
     * Null when the caller did not supply "sender_name".
     */
    val senderName: String? = savedStateHandle["sender_name"]

    /**
     * This is null before the campaign flow runs, outside an active campaign, and after a failed
     * campaign claim.
     */
    fun getAssignDesignResult(): CampaignAssignDesignResult? {
        return assignDesignResult
    }

    /**
     * The campaign state is read at call time, so each call may take a different path.
     */
    fun doClaim() {
        // 基于活动状态选择领取方式
        if (mpCampaignManager.campaignState == ACTIVE) {
            performClaimDuringCampaign()
        } else {
            viewModelScope.launch {
                // Loading is posted first so observers can show progress before the suspending
                // claim finishes.
                _claimState.value = CommonState.Loading
                _claimState.value = performClaim()
            }
        }
    }

    /**
     * Returns true when the caller should handle the request state itself. For a claim request,
     * this happens only when the exception carries a status missing from codeStateMap; mapped
     * statuses and calls with no exception return false, because claimState already reports them.
     * Every other request returns true.
     */
    fun needHandleRequestState(
        state: GeneralNetworkState,
        request: RpcRequest,
        result: RpcResult?,
        exception: RpcApiException?
    ): Boolean {
        if (request is MoneyPacketDoClaimRequest) {
            exception?.status?.let {
                if (!codeStateMap.containsKey(it)) {
                    return true
                }
            }
            return false
        } else {
            return true
        }
    }

    /**
     * The design is assigned before the claim so the theme is in place for the result. If called
     * while the campaign is not ACTIVE, assignCampaignDesign clears the design and the claim still
     * runs.
     */
    fun performClaimDuringCampaign() {
        viewModelScope.launch {
            _claimState.value = CommonState.Loading
            assignCampaignDesign()
            val claimResult = performClaim()
            if (claimResult is CommonState.Failure) {
                // A failed claim drops the design theme and result, so no design is shown for a
                // packet that was not received.
                mpCampaignThemeManger.clearCache()
                assignDesignResult = null
            }
            _claimState.value = claimResult
        }
    }

    /**
     * 是否展示receive页面banner
     */
    fun isShowBanner(): Boolean {
        // The answer comes from fundDomainSp.
        return fundDomainSp.isShowBanner()
    }

    /**
     * 记录banner关闭按钮计数
     */
    fun saveButtonCloseCount() {
        // The count is recorded in fundDomainSp.
        fundDomainSp.saveButtonCloseCount()
    }
}
