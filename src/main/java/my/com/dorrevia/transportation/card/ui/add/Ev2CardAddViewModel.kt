/*
 * Drives the add-card screen. Three input flows, for card text and focus, consent and validity,
 * feed an add-button flag. Card-related remote calls go through CardRepository on an injected
 * dispatcher, and each outcome is published as LiveData, usually Loading first and then Success or
 * Failure. Every card request is stamped with the session, login id and program code from
 * loginStorage. Error statuses from thrown exceptions are mapped to the sealed failure types.
 * rpcLinkCard sends the bizSecurityId that only a successful rpcRiskInitVerify stores, so that
 * call needs to succeed first or the field stays null.
 */
package my.com.dorrevia.transportation.card.ui.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.getEnvDataDefault
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.transportation.card.data.source.CardRepository
import my.com.dorrevia.transportation.card.data.source.CardStorage
import my.com.dorrevia.transportation.card.data.source.remote.Ev2LinkCardRequest
import my.com.dorrevia.transportation.card.data.source.remote.UpdateCardConsentRequest
import my.com.dorrevia.transportation.card.data.source.remote.ValidateCardNumberRequest
import my.com.dorrevia.transportation.card.ui.ev2.NfcCheckHelper
import my.com.dorrevia.transportation.common.data.source.remote.ValidateCodeRequest
import my.com.dorrevia.transportation.paydirect.PayDirectMgmAmcsCenter
import my.com.dorrevia.user.model.IUapVerifyExecutor
import my.com.dorrevia.user.rpc.IMemberInfoApi
import my.com.dorrevia.user.rpc.RiskInitVerifyState


private const val CARD_NUM_MAX = 10

const val ERROR_INACTIVE_A4 = "A4"
const val ERROR_INACTIVE_T2 = "T2"
const val ERROR_INACTIVE_31 = "31"
const val ERROR_INACTIVE_61 = "61"
const val ERROR_INACTIVE_67 = "67"
const val ERROR_NOT_EXISTED = "T1"
const val ERROR_ILLEGAL_ID_TYPE = "T8"
const val ERROR_TRAVEL_PASS_EXIST = "T6"
const val VALIDATE_INVALID_CODE_ERROR = "AE15015999000003"

@HiltViewModel
class Ev2CardAddViewModel(
    private val repo: CardRepository,
    private val storage: CardStorage,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Hilt builds the ViewModel through this constructor, which fixes the dispatcher to
     * Dispatchers.IO. The primary constructor accepts any dispatcher passed directly.
     */
    @Inject constructor(
        cardRepository: CardRepository,
        cardStorage: CardStorage
    ) : this(cardRepository, cardStorage, Dispatchers.IO)

    /**
     * Read once at construction, so a campaign that starts or ends later does not change
     * rpcLinkCard's referral fields for this instance.
     */
    private val isDuringMgmCampaign: Boolean = PayDirectMgmAmcsCenter.isDuringPayDirectMgmCampaign()
    private val loginStorage: ILoginStorage = provider()

    /* ekyc START */
    private val memberInfoApi = provider<IMemberInfoApi>()
    private val memberInfoStorage = provider<IMemberInfoStorage>()
    /**
     * Set by updateGoneToEkyc and cleared by rpcQueryMemberInfo. Each updateGoneToEkyc call
     * therefore allows exactly one eKYC re-check.
     */
    private var goneToEkyc = false
    private val _ekycState = MutableLiveData<EkycState>()
    val ekycState: LiveData<EkycState> = _ekycState

    private fun updateEkycState(isEkycCompleted: Boolean) {
        _ekycState.value = if (isEkycCompleted) EkycState.Completed else EkycState.Incomplete
    }

    /**
     * Emits Loading, then Completed or Incomplete, and never a failure state. The cache is read
     * before the request so a failed query falls back to cached member data. For example, if the
     * remote call fails and the cache says eKYC is done, the result is Completed.
     */
    fun checkEkycStatus() {
        _ekycState.value = EkycState.Loading
        val cachedCheckAble = memberInfoStorage.getMemberCheckAbleFromCache()
        memberInfoApi.queryMemberInfo(
            onSuccess = { updateEkycState(it.isEkycCompleted()) },
            onFail = { _, _ -> updateEkycState(cachedCheckAble.isEkycCompleted()) }
        )
    }

    fun updateGoneToEkyc() {
        goneToEkyc = true
    }
    /* ekyc END */

    private val _cardMfgNo = MutableStateFlow(MfgNoFlow("", false))
    val cardMfgNo: StateFlow<MfgNoFlow> = _cardMfgNo
    /**
     * tryEmit on a MutableStateFlow always succeeds, and a value equal to the current one is
     * dropped. Because MfgNoFlow is a data class, repeating the same text and focus delivers
     * nothing new.
     */
    fun emitInputFlow(hasFocus: Boolean, text: String) {
        _cardMfgNo.tryEmit(MfgNoFlow(text, hasFocus))
    }

    private val _consent = MutableStateFlow(false)
    fun setConsent(isChecked: Boolean) {
        _consent.value = isChecked
    }

    private val _inputValid = MutableStateFlow(false)
    fun emitInputValidFlow(isValid: Boolean) {
        _inputValid.value = isValid
    }
    /**
     * True only when both latest values are true. Both flows start false, so the first emission is
     * false. For example, valid input with consent unchecked gives false.
     */
    val isAddButtonEnabled = _inputValid.combine(_consent) { a: Boolean, b: Boolean ->
        a && b
    }

    /**
     * Returns nfcStatus, which NfcCheckHelper computed once when the ViewModel was built.
     */
    fun isNfcSupported() = nfcStatus

    private val nfcStatus = NfcCheckHelper.checkNfc().nfcSupported
    fun getEv2AddUseNfc(default: Boolean) = storage.getEv2AddUseNfc(default)
    fun setEv2AddUseNfc(value: Boolean) = storage.setEv2AddUseNfc(value)

    /**
     * Returns true when the number is empty or shorter than 10 characters. For example,
     * "123456789" gives true and "1234567890" gives false.
     */
    fun localValidate(cardMfgNo: String): Boolean {
        return cardMfgNo.isEmpty() || cardMfgNo.length < 10
    }

    /**
     * Holds only the most recent validation's Deferred, so the next rpcValidate call can cancel
     * it.
     */
    private var validateJob: Deferred<MpResult>? = null
    /**
     * Any in-flight validation is cancelled before the new request is built, and the reference is
     * cleared.
     */
    fun rpcValidate(cardMfgNo: String?): Flow<Validate> {
        validateJob?.let {
            it.cancel()
            validateJob = null
        }
        val request = ValidateCardNumberRequest().apply {
            sessionId = loginStorage.getSessionId()
            loginId = loginStorage.getLoginId()
            programCode = loginStorage.getProgramCode()
            cardId = cardMfgNo
        }
        // A cold flow: nothing is sent until the returned flow is collected. The async runs in
        // viewModelScope on the dispatcher, so its lifetime follows the ViewModel rather than the
        // collector.
        val flow = flow {
            validateJob = viewModelScope.async(dispatcher) {
                repo.validateCardNumber(request).execute()
            }
            emit(validateJob?.await())
        }
        return channelFlow {
            // An OpMpException becomes ApiValidateFailed with its status, message and the number
            // checked. Any other exception ends the flow without sending anything.
            flow.catch { t ->
                if (t is OpMpException) {
                    send(Validate.ApiValidateFailed(t.status, t.message, cardMfgNo))
                }
            }.collectLatest {
                // Whatever value arrives, including a null result, is reported as Success for the
                // number that was checked.
                send(Validate.Success(cardMfgNo))
            }
        }
    }

    /* Referral Code START */
    private val _mgmValidateState = MutableLiveData<MgmValidateState>()
    val mgmValidateState: LiveData<MgmValidateState> = _mgmValidateState
    fun rpcValidateReferralCode(referralCode: String) {
        // Loading is set synchronously, before the coroutine starts, so observers see it ahead of
        // the result.
        _mgmValidateState.value = MgmValidateState.Loading
        val request = ValidateCodeRequest().apply {
            shareToken = referralCode
        }
        viewModelScope.launch {
            try {
                withContext(dispatcher) {
                    repo.validateMgmCode(request).execute()
                }
                _mgmValidateState.value = MgmValidateState.Success(referralCode)
            } catch (e: RpcApiException) {
                // The status is matched as a string. "AE15015999000003", the same value as
                // VALIDATE_INVALID_CODE_ERROR, gives InvalidCode, and any unlisted status gives
                // Other with the exception's default message.
                when (e.status) {
                    "AE15015999000003" ->
                        _mgmValidateState.value = MgmValidateState.Failure(MgmValidateFailure.InvalidCode)
                    "-7000" ->
                        _mgmValidateState.value = MgmValidateState.Failure(MgmValidateFailure.WeakNetwork)
                    "1002" ->
                        _mgmValidateState.value = MgmValidateState.Failure(MgmValidateFailure.RateLimit)
                    else ->
                        _mgmValidateState.value = MgmValidateState.Failure(MgmValidateFailure.Other(e.getDefaultMsg()))
                }
            }
        }
    }
    /* Referral Code END */

    /* RISK INIT VERIFY START */
    private val uapVerifyRepo: IUapVerifyExecutor = provider()
    /**
     * Written only when risk verification returns a non-empty verifiedId, and read by rpcLinkCard.
     * A later successful verify overwrites it.
     */
    private var bizSecurityId: String? = null
    /**
     * A cache snapshot taken at construction. Both face-enable checks use this value, not fresh
     * member data.
     */
    private val checkAble: MemberCheckAble = memberInfoStorage.getMemberCheckAbleFromCache()

    private val _riskInitVerifyState = MutableLiveData<RiskInitVerifyState>()
    val riskInitVerifyState: LiveData<RiskInitVerifyState> = _riskInitVerifyState
    fun rpcRiskInitVerify() {
        viewModelScope.launch {
            _riskInitVerifyState.value = RiskInitVerifyState.Loading
            // The face flag needs both the remote switch and the member's face setting. If either
            // is false, the flag is false.
            val isUap6 = DrabelioAmcsCenter.isEv2Open() && checkAble.isFaceEnable()
            uapVerifyRepo.riskInitVerify(
                sceneType = "TNG_CARD_LINK",
                faceEnable = isUap6,
                success = { response ->
                    if (response.verifiedId.isNullOrEmpty()) {
                        _riskInitVerifyState.value = RiskInitVerifyState.Exception
                    } else {
                        bizSecurityId = response.verifiedId
                        _riskInitVerifyState.value = RiskInitVerifyState.Success()
                    }
                },
                fail = { code, msg ->
                    _riskInitVerifyState.value = RiskInitVerifyState.Failure(code, msg)
                }
            )
        }
    }
    /* RISK INIT VERIFY END */

    /* UI state START */
    private val _checkLinkCardState = MutableLiveData<CheckLinkCardState>()
    val checkLinkCardState: LiveData<CheckLinkCardState> = _checkLinkCardState
    private val _linkCardState = MutableLiveData<LinkCardState>()
    val linkCardState: LiveData<LinkCardState> = _linkCardState
    private val _updateCardConsentState = MutableLiveData<CommonState<MpResult>>()
    val updateCardConsentState: LiveData<CommonState<MpResult>> = _updateCardConsentState
    /* UI state END */

    fun rpcCheckLinkCard() {
        // Only pass or fail is published. The call's result is discarded, and an OpMpException is
        // passed whole to Failure.
        _checkLinkCardState.value = CheckLinkCardState.Loading
        val request = MpLoginRequest().apply {
            sessionId = loginStorage.getSessionId()
            loginId = loginStorage.getLoginId()
            programCode = loginStorage.getProgramCode()
        }
        viewModelScope.launch {
            try {
                withContext(dispatcher) {
                    repo.checkLinkCard(request).execute()
                }
                _checkLinkCardState.value = CheckLinkCardState.Success
            } catch (e: OpMpException) {
                _checkLinkCardState.value = CheckLinkCardState.Failure(e)
            }
        }
    }

    fun rpcQueryMemberInfo() {
        // Does nothing unless updateGoneToEkyc was called since the last run. The flag is cleared
        // before checkEkycStatus, so a second call does not query again.
        if (!goneToEkyc) return
        goneToEkyc = false
        checkEkycStatus()
    }

    fun rpcLinkCard(cardMfgNo: String?, cardName: String?, referralCode: String?) {
        _linkCardState.value = LinkCardState.Loading
        val request = Ev2LinkCardRequest().apply {
            sessionId = loginStorage.getSessionId()
            loginId = loginStorage.getLoginId()
            programCode = loginStorage.getProgramCode()
            bizSecurityId = this@Ev2CardAddViewModel.bizSecurityId
            cardId = cardMfgNo
            name = cardName
            // The referral code is sent only during the campaign. bizScene also needs a non-empty
            // code. For example, with the campaign on and code "", the request carries "" and
            // bizScene is null.
            this.referralCode = if (isDuringMgmCampaign) referralCode else null
            bizScene = if (isDuringMgmCampaign && !referralCode.isNullOrEmpty()) {
                "P2P_PAY_DIRECT_MGM"
            } else {
                null
            }
            // Unlike rpcRiskInitVerify, this flag is also true when isSecAuthMenuEnabled is on.
            // Only then is metaInfo attached from the app context.
            val isUap6 = (DrabelioAmcsCenter.isEv2Open() && checkAble.isFaceEnable())
                .or(DeviceBioAmcsCenter.isSecAuthMenuEnabled)
            if (isUap6) metaInfo = UapWrapper.getInstance().getEnvDataDefault(context = ClientHelper.client.context)
        }
        viewModelScope.launch {
            try {
                withContext(dispatcher) {
                    repo.linkCardV2(request, null).execute()
                }
                // Success is set on the main coroutine after withContext returns. Any
                // OpMpException goes to the status mapping below.
                _linkCardState.value = LinkCardState.Success
            } catch (e: OpMpException) {
                handleLinkCardErrorStandardized(e)
            }
        }
    }

    private fun handleLinkCardErrorStandardized(e: OpMpException) {
        // Known statuses map to dedicated failures. The four listed together use e.message, and
        // every other status falls back to e.defaultMsg, for example "T1" versus an unlisted "X9".
        when (e.status) {
            "T8" -> _linkCardState.value = LinkCardState.Failure(LinkCardFailure.IllegalIdType)
            "1002" -> _linkCardState.value = LinkCardState.Failure(LinkCardFailure.RateLimit)
            "-7000" -> _linkCardState.value = LinkCardState.Failure(LinkCardFailure.WeakNetwork)
            "1003" -> _linkCardState.value = LinkCardState.Failure(LinkCardFailure.UapVerifyCancel)

            "T6" -> _linkCardState.value = LinkCardState.Failure(LinkCardFailure.TravelPassExists)
            "RJ" -> _linkCardState.value = LinkCardState.Failure(LinkCardFailure.RiskReject)
            "61" -> _linkCardState.value = LinkCardState.Failure(LinkCardFailure.LimitReached)

            // these statuses show the exception message instead of the default message
            "31", "67", "T1", "T2" -> _linkCardState.value = LinkCardState.Failure(LinkCardFailure.OtherError(e.message))

            else -> _linkCardState.value = LinkCardState.Failure(LinkCardFailure.OtherError(e.defaultMsg))
        }
    }

    fun rpcUpdateCardConsent() {
        // Unlike the other calls, Success keeps the returned MpResult so observers can read it.
        _updateCardConsentState.value = CommonState.Loading
        val request = UpdateCardConsentRequest().apply {
            sessionId = loginStorage.getSessionId()
            loginId = loginStorage.getLoginId()
            programCode = loginStorage.getProgramCode()
        }
        viewModelScope.launch {
            try {
                val result = withContext(dispatcher) {
                    repo.updateCardConsent(request).execute()
                }
                _updateCardConsentState.value = CommonState.Success(result)
            } catch (e: OpMpException) {
                _updateCardConsentState.value = CommonState.Failure(e)
            }
        }
    }
}
