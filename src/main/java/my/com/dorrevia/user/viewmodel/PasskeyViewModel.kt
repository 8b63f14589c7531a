/*
 * Runs the passkey features of the login and security screens: it loads the list of login methods,
 * registers a passkey and signs in with one through Credential Manager, and calls the server for
 * login and opt-in challenges, opt-in verification, opt-out and risk verification. Each public
 * action launches a coroutine in viewModelScope and reports progress through a private
 * MutableLiveData paired with a public LiveData. The Credential Manager calls take their challenge
 * and relying-party id from the caller. createPasskeyAccount publishes the credential id,
 * attestation object and client data JSON that optInVerify takes as arguments.
 */
package my.com.dorrevia.user.viewmodel

import my.com.dorrevia.member.getMobileInfo
import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.getEnvDataDefault
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.PasskeyUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.RiskInitVerifyResult
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.LoginOptionItem
import my.com.dorrevia.user.model.LoginOptionStatus
import my.com.dorrevia.user.model.passkey.model.CreatePasskeyResponseData
import my.com.dorrevia.user.model.passkey.model.GetPasskeyRequest
import my.com.dorrevia.user.model.passkey.model.GetPasskeyResponseData
import my.com.dorrevia.user.model.passkey.model.LoginConfigRequest
import my.com.dorrevia.user.model.passkey.model.PasskeyData
import my.com.dorrevia.user.model.passkey.model.PasskeyLoginChallengeRequest
import my.com.dorrevia.user.model.passkey.model.PasskeyLoginChallengeResult
import my.com.dorrevia.user.model.passkey.model.PasskeyOptInChallengeRequest
import my.com.dorrevia.user.model.passkey.model.PasskeyOptInChallengeResult
import my.com.dorrevia.user.model.passkey.model.PasskeyOptInVerifyRequest
import my.com.dorrevia.user.model.passkey.model.PasskeyOptOutRequest
import my.com.dorrevia.user.model.passkey.repository.AccountRepository
import my.com.dorrevia.user.model.passkey.repository.PasskeyRepository
import my.com.dorrevia.user.viewmodel.state.CredentialException
import my.com.dorrevia.user.viewmodel.state.PasskeyGetState

/**
 * Hilt supplies the two repositories, the CredentialManager and the Gson used for request and
 * response JSON.
 */
@HiltViewModel
class PasskeyViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val credentialManager: CredentialManager,
    private val repository: PasskeyRepository,
    private val gson: Gson
) : ViewModel() {

    /**
     * Both stores are looked up once, when the view model is built. userStore supplies the account
     * id for opt-out; mobileStore supplies the calling code and mobile number for passkey
     * creation, opt-in challenge and opt-in verify.
     */
    private val userStore = provider(ILoginStorage::class.java)
    private val mobileStore = provider(IMobileInfoStorage::class.java)

    /**
     * Shared by the create and sign-in flows: it carries CreatePasskeySuccess, GetPasskeySuccess,
     * and CreatePasskeyError even when signing in fails.
     */
    internal val _loginPasskeyStatus = MutableLiveData<PasskeyGetState>()
    val loginPasskeyStatus: LiveData<PasskeyGetState> = _loginPasskeyStatus

    internal val _initPasskeyVerifyState = MutableLiveData<CommonState<RiskInitVerifyResult>>()
    val initPasskeyVerifyState: LiveData<CommonState<RiskInitVerifyResult>> = _initPasskeyVerifyState

    internal val _optOutPasskeyStatus = MutableLiveData<CommonState<RpcResult>>()
    val optOutPasskeyStatus: LiveData<CommonState<RpcResult>> = _optOutPasskeyStatus

    internal val _optInChallengePasskeyStatus = MutableLiveData<CommonState<PasskeyOptInChallengeResult>>()
    val optInChallengePasskeyOptInStatus: LiveData<CommonState<PasskeyOptInChallengeResult>> = _optInChallengePasskeyStatus

    internal val _optInPasskeyVerifyStatus = MutableLiveData<CommonState<RpcResult>>()
    val optInPasskeyVerifyStatus: MutableLiveData<CommonState<RpcResult>> = _optInPasskeyVerifyStatus

    internal val _loginChallengeStatus = MutableLiveData<CommonState<PasskeyLoginChallengeResult>>()
    val loginChallengeStatus: MutableLiveData<CommonState<PasskeyLoginChallengeResult>> = _loginChallengeStatus

    private val _loginOptions = MutableLiveData<CommonState<List<String>>>()
    val loginOption: MutableLiveData<CommonState<List<String>>> = _loginOptions

    private val _loginOptionItems = MutableLiveData<List<LoginOptionItem>>()
    val loginOptionItems: MutableLiveData<List<LoginOptionItem>> = _loginOptionItems

    /**
     * Index of the first "passkey" entry in the current option list, or -1 when it is missing or
     * the device does not support passkeys.
     */
    private val _passkeyErrorPosition = MutableLiveData<Int>()
    val passkeyErrorPosition: LiveData<Int> = _passkeyErrorPosition

    private val _passkeyErrorMessage = MutableLiveData<String>()
    val passkeyErrorMessage: LiveData<String> = _passkeyErrorMessage

    private val _languageType = MutableLiveData<String>()
    val languageType: LiveData<String> = _languageType

    private val _loginEnhancement = MutableLiveData<Boolean>()
    val loginEnhancement = _loginEnhancement

    @VisibleForTesting
    fun getLoginPasskeyRequest(
        challenge: String,
        relyingPartyId: String,
        allowedCredential: List<String>
    ): String {
        // Each credential id becomes one entry with no transports and type "public-key"; for
        // example ["abc"] gives one AllowCredentials("abc", [], "public-key"), and an empty list
        // gives an empty allow list.
        val allow = allowedCredential.map {
            GetPasskeyRequest.AllowCredentials(it, emptyList(), "public-key")
        }

        // The constants are passed by position, so their order must match the GetPasskeyRequest
        // constructor.
        return gson.toJson(
            GetPasskeyRequest(
                challenge, allow, 1800000L, "required", relyingPartyId
            )
        )
    }


    // 将字符串显示的字段转换成存在多语言表和图片
    private fun convertLoginOptions(item: List<String>): List<LoginOptionItem> {
        // Keeps the input order and makes one item per key, duplicates included; every item starts
        // with status UNKNOWN.
        val result = mutableListOf<LoginOptionItem>()
        item.forEach { key ->
            result.add(
                LoginOptionItem(
                    key = key,
                    title = getTitleFromKey(key),
                    drawable = getImageFromKey(key),
                    status = LoginOptionStatus.UNKNOWN
                )
            )
        }
        return result
    }

    private fun getImageFromKey(key: String): Int {
        // Matching is exact and case-sensitive, so any other key, for example "pin" or "PassKey",
        // gets the PIN icon.
        return when (key) {
            "passkey" -> R.drawable.user_passkey_blue
            "remoteFace" -> R.drawable.user_face_blue
            else -> R.drawable.user_login_pin_blue
        }
    }

    private fun getTitleFromKey(key: String): String {
        // Uses the same fallback as getImageFromKey: an unmatched key gets the 6-digit PIN title.
        // Each branch passes a resource string that translate receives as its default.
        return when (key) {
            "passkey" -> translate(
                key = "sec_auth.scene_group.passkey",
                default = R.string.user_secauth_method_psk
            )

            "remoteFace" -> translate(
                key = "sec_auth.auth_method.drabelio_connect.title",
                default = R.string.user_secauth_method_face
            )

            else -> translate("sec_auth.auth_method.6_digit_pin.title", R.string.user_secauth_method_pin)
        }
    }

    fun changeLoginEnhancement(isEnable: Boolean) {
        _loginEnhancement.value = isEnable
    }

    fun changePasskeyErrorMessage(message: String?) {
        _passkeyErrorMessage.value = message
    }

    /**
     * A null message is recorded as the text "null" because of toString. The error code is the
     * exception's type only for CreateCredentialException and "-" for anything else.
     */
    internal fun monitorCreatePasskeyError(e: Throwable) {
        val errorMessage = e.message.toString()
        val errorCode = if (e is CreateCredentialException) e.type else "-"
        EventTrack.behaviour(
            EventReportItem(
                spmId = "TNGAPP_PASSKEY_CREATE_PASSKEY_ERROR",
                bizCode = "passkey",
                appData = mapOf(
                    "errorMessage" to errorMessage,
                    "errorCode" to errorCode
                )
            )
        )
    }

    /**
     * Same event shape as the create variant, but under a separate spmId, with the type taken from
     * GetCredentialException.
     */
    private fun monitorGetPasskeyError(e: Throwable) {
        val errorMessage = e.message.toString()
        val errorCode = if (e is GetCredentialException) e.type else "-"

        EventTrack.behaviour(
            EventReportItem(
                spmId = "TNGAPP_PASSKEY_GET_PASSKEY_ERROR",
                bizCode = "passkey",
                appData = mapOf(
                    "errorMessage" to errorMessage,
                    "errorCode" to errorCode
                )
            )
        )
    }

    fun createPasskeyAccount(activity: Activity, challenge: String, relyingPartyId: String) {
        // Receives only exceptions that escape the try block below. It sets the same error state
        // but records no tracking event.
        val passkeyExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            LogUtils.e(throwable, true)
            _loginPasskeyStatus.value = PasskeyGetState.CreatePasskeyError(CredentialException.CredentialUnMatchException)
        }
        // Reported before the coroutine starts, so the start event is logged even when the request
        // later fails.
        EventTrack.behaviour(
            EventReportItem(activity, "TNGAPP_PASSKEY_CREATE_START", "passkey")
        )
        viewModelScope.launch(passkeyExceptionHandler) {
            try {
                // The repository builds the request JSON from the stored calling code and mobile
                // number plus the given challenge and relying-party id.
                val createRequest = accountRepository.getCreatePasskeyRequest(
                    callingCode = mobileStore.queryCountryCode(),
                    mobileNo = mobileStore.queryMobileNumber(),
                    challenge = challenge,
                    relyingPartyId = relyingPartyId
                )
                val cr = CreatePublicKeyCredentialRequest(
                    requestJson = createRequest
                )
                // Suspends while the system dialog is shown; the Activity is needed to host that
                // UI.
                val result = credentialManager.createCredential(activity, cr)
                // The cast throws when the response is not a public-key response; the catch below
                // turns that into the error state.
                val data = gson.fromJson(
                    (result as CreatePublicKeyCredentialResponse).registrationResponseJson,
                    CreatePasskeyResponseData::class.java
                )
                // Only the id, attestation object and client data JSON are kept, which are the
                // values optInVerify sends to the server.
                val passkeyData = PasskeyData(
                    data.id,
                    data.response.attestationObject,
                    data.response.clientDataJSON
                )
                _loginPasskeyStatus.value = PasskeyGetState.CreatePasskeySuccess(passkeyData)
            } catch (e: Throwable) {
                // Every failure here, including the user cancelling, is logged, tracked and
                // reported as CredentialUnMatchException.
                LogUtils.e(e, true)
                monitorCreatePasskeyError(e)
                _loginPasskeyStatus.value = PasskeyGetState.CreatePasskeyError(CredentialException.CredentialUnMatchException)
            }
        }
    }

    private suspend fun getCredentialResponse(
        activity: Activity,
        option: GetPublicKeyCredentialOption
    ): GetPasskeyResponseData {
        // The request holds the single public-key option, and the returned credential is cast to
        // PublicKeyCredential before its authentication JSON is parsed.
        val request = GetCredentialRequest(listOf(option))
        val argumentResult = credentialManager.getCredential(activity, request)
        val publicKey = argumentResult.credential as PublicKeyCredential
        return gson.fromJson(publicKey.authenticationResponseJson, GetPasskeyResponseData::class.java)
    }

    @VisibleForTesting
    fun handleGetCredentialException(exception: GetCredentialException) {
        // No credential, unsupported and user cancellation all map to CredentialUnMatchException
        // with the "use another method" message. Every other type maps to
        // CredentialAuthFailedException with the verification-failure message. The state is set
        // before the message in both branches.
        when (exception) {
            is NoCredentialException, is GetCredentialUnsupportedException, is GetCredentialCancellationException ->
            {
                _loginPasskeyStatus.value = PasskeyGetState.CreatePasskeyError(CredentialException.CredentialUnMatchException)
                _passkeyErrorMessage.value = translate(key = "login.passkey.failed.title_new", default = my.com.dorrevia.ewallet.library.ui.R.string.login_psk_another_method)
            }
            else ->{
                _loginPasskeyStatus.value = PasskeyGetState.CreatePasskeyError(CredentialException.CredentialAuthFailedException)
                _passkeyErrorMessage.value = translate(key = "login.passkey.verify.failure.title_new", default = my.com.dorrevia.ewallet.library.ui.R.string.login_psk_expired_title_new)
            }
        }
    }

    fun getLoginConfig() {
        viewModelScope.launch {
            // Loading is published first; Success or Failure replaces it in each path.
            _loginOptions.value = CommonState.Loading
            val cacheData = PasskeyUtils.getLoginMethodFromCache()
            // A non-empty cache is used as it stands, with no second support filter. For example,
            // cache ["pin","passkey"] gives position 1 on a supporting device and -1 otherwise,
            // but the passkey item is still listed.
            if (cacheData.isNotEmpty()) {
                val position = cacheData.indexOfFirst {
                    it == "passkey" && PasskeyUtils.isSupportPasskey()
                }
                _passkeyErrorPosition.value = position
                _loginOptionItems.value = convertLoginOptions(cacheData)
                _loginOptions.value = CommonState.Success(cacheData)
            } else {
                // The remote path runs only when the cache is empty; on failure only loginOptions
                // changes, and the items and position keep their earlier values.
                repository.getLoginConfig(
                    request = LoginConfigRequest(), {
                       // Drops an entry whose lowercase form is "passkey" only when passkeys are
                       // unsupported, and a null list becomes empty. For example,
                       // ["PassKey","pin"] gives ["pin"] when unsupported, but stays as it is when
                       // supported, giving position -1 and PIN artwork because the later lookups
                       // are case-sensitive.
                       val filterList = it.authMethod?.filter { item ->
                           !(item.lowercase() == "passkey" && !PasskeyUtils.isSupportPasskey())
                       } ?: listOf()
                       // The filtered list is saved before it is published, so a later call reads
                       // the cached copy.
                       PasskeyUtils.saveLoginMethodFromRemote(filterList)
                       _loginOptionItems.value = convertLoginOptions(filterList)
                        val position = filterList.indexOfFirst { item ->
                            item == "passkey" && PasskeyUtils.isSupportPasskey()
                        }
                        _passkeyErrorPosition.value = position

                        _loginOptions.value = CommonState.Success(filterList)
                    },
                    { throwable ->
                        _loginOptions.value = CommonState.Failure(throwable)
                    }
                )
            }
        }
    }

    fun bizChallenge(activity: Activity, sceneType: String) {
        viewModelScope.launch {
            // This flow publishes only Loading and Failure; each emitted result instead hands its
            // securityId to riskChallenge, which reports the outcome itself.
            repository.initVerifyForBizChallenge(sceneType)
                .onStart { _initPasskeyVerifyState.value = CommonState.Loading }
                .catch { _initPasskeyVerifyState.value = CommonState.Failure(it) }
                .collectLatest { result -> riskChallenge(activity, result.securityId) }
        }
    }

    fun getLoginPasskey(activity: Activity, challenge: String, relyingPartyId: String) {
        viewModelScope.launch {
            try {
                // An empty allowed list places no credential-id restriction on the request, so any
                // passkey for the relying party may be offered.
                val option = GetPublicKeyCredentialOption(
                    getLoginPasskeyRequest(challenge, relyingPartyId, emptyList())
                )
                val response = getCredentialResponse(activity, option)
                _loginPasskeyStatus.value = PasskeyGetState.GetPasskeySuccess(response)
            } catch (e: GetCredentialException) {
                LogUtils.e(e, true)
                monitorGetPasskeyError(e)
                handleGetCredentialException(e)
            }
        }
    }

    /**
     * 登录挑战逻辑，用于生成登录所用的挑战字符串
      */
    fun loginChallenge() {
        viewModelScope.launch {
            // Publishes Loading when collection starts, Success for each emitted result, and
            // Failure if the flow throws.
            repository.passkeyLoginChallenge(request = PasskeyLoginChallengeRequest())
                .onStart { _loginChallengeStatus.value = CommonState.Loading }
                .catch { _loginChallengeStatus.value = CommonState.Failure(it) }
                .collectLatest { _loginChallengeStatus.value = CommonState.Success(it) }
        }
    }

    fun optInPasskeyChallenge(verifyId: String? = null) {
        viewModelScope.launch {
            // A null verifyId is sent as it is; the metaInfo entry carries environment data built
            // from the application context.
            repository.passkeyOptInChallenge(
                PasskeyOptInChallengeRequest().apply {
                    this.verifyId = verifyId
                    this.mobileNo = mobileStore.queryMobileNumber()
                    this.callingCode = mobileStore.queryCountryCode()
                    extParams = mutableMapOf(
                        "metaInfo" to UapWrapper.getInstance().getEnvDataDefault(
                            ClientHelper.getClient().context
                        )
                    )
                }
            ).onStart { _optInChallengePasskeyStatus.value = CommonState.Loading }
                .catch { _optInChallengePasskeyStatus.value = CommonState.Failure(it) }
                .collectLatest { _optInChallengePasskeyStatus.value = CommonState.Success(it) }
        }
    }

    fun optInVerify(
        credentialId: String,
        attestationObject: String,
        clientDataJSON: String,
        eventLinkId: String?
    ) {
        viewModelScope.launch {
            repository.passkeyOptInVerify(
                PasskeyOptInVerifyRequest().apply {
                    this.credentialId = credentialId
                    this.attestationObject = attestationObject
                    this.clientDataJSON = clientDataJSON
                    // Reads the calling code and mobile number through getMobileInfo(), whereas
                    // the other requests call mobileStore directly.
                    this.callingCode = mobileStore.getMobileInfo().queryCountryCode()
                    this.mobileNo = mobileStore.getMobileInfo().queryMobileNumber()
                    this.eventLinkId = eventLinkId
                }
            ).onStart { _optInPasskeyVerifyStatus.value = CommonState.Loading }
                .catch { _optInPasskeyVerifyStatus.value = CommonState.Failure(it) }
                .collectLatest { _optInPasskeyVerifyStatus.value = CommonState.Success(it) }
        }
    }

    fun optOutPasskey(verifyId: String) {
        viewModelScope.launch {
            // The empty onStart means opt-out publishes no Loading state, only Success or Failure.
            repository.passkeyOptOut(
                PasskeyOptOutRequest().apply {
                    this.userId = userStore.getAccountId()
                    this.verifyId = verifyId
                }
            ).onStart { }
                .catch { _optOutPasskeyStatus.value = CommonState.Failure(it) }
                .collectLatest { _optOutPasskeyStatus.value = CommonState.Success(it) }
        }
    }

    fun refreshText() {
        // Rebuilds the items from the cache so that translate runs again for each title;
        // loginOptions and passkeyErrorPosition stay unchanged.
        val data = PasskeyUtils.getLoginMethodFromCache()
        _loginOptionItems.value = convertLoginOptions(data)
    }

    @VisibleForTesting
    fun riskChallenge(activity: Activity, securityId: String) {
        // Only a passed verification is published as Success; a cancel or an error is a Failure.
        viewModelScope.launch {
            // The launcher is built with the activity, the securityId and this view model, then
            // invoked with the launched coroutine's scope.
            RiskChallengeLauncher(activity, securityId, this@PasskeyViewModel)(this)
        }
    }
}
