/*
 * Serves the profile screen's data needs by forwarding each call to one of the injected
 * collaborators: email verification, auto-debit, wallet-safe banner, member info, security score
 * and risk verification. The Flow-returning methods hand back the delegate's Flow unchanged. The
 * callback methods adapt results: member-info errors pass through toValidString before reaching
 * the optional onFail, and risk verification outcomes are wrapped in a ResponseModel. The only
 * state kept here is the banner carousel index, which saveBannerIndicator writes and
 * getBannerIndicator reads through the same preferences delegate.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.user.contract.ProfileModel
import my.com.dorrevia.user.model.securetap.SecureScoreRepo
import my.com.dorrevia.user.rpc.EmailStateResult
import my.com.dorrevia.user.rpc.IMemberInfoApi
import my.com.dorrevia.user.rpc.RiskInitVerifyResult
import my.com.dorrevia.user.rpc.UserWalletSafePolicyResult
import my.com.dorrevia.user.rpc.WalletSafeQueryResult
import my.com.dorrevia.user.secure.ISecurityQueryScore
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ProfileRepository(
    private val emailRepo: IEmailVerificationRepository,
    private val autoDebitRepo: IAutoDebitRepository,
    private val walletSafeBannerRepo: IWalletSafeBannerRepository,
    private val memberRepository: IMemberInfoApi = MemberRepository(),
    private val securityScoreRepo: ISecurityQueryScore = SecureScoreRepo(),
    private val uapVerifyExecutor: UapVerifyExecutor = UapVerifyExecutor()
) : ProfileModel,
    IEmailVerificationRepository,
    IWalletSafeBannerRepository {

    /**
     * Lazy, so the client context is only fetched when the banner index is first read or written,
     * not when the repository is built.
     */
    private val profileSp by lazy {
        SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.getClient().context,
            SP_NAME
        )
    }

    /**
     * Injection entry point: it always creates a new MemberRepository and leaves uapVerifyExecutor
     * at its default, so replacing those two requires the primary constructor.
     */
    @Inject
    constructor(
        emailRepo: IEmailVerificationRepository,
        autoDebitRepo: IAutoDebitRepository,
        walletSafeBannerRepo: IWalletSafeBannerRepository,
        securityScoreRepo: ISecurityQueryScore
    ) : this(
        emailRepo, autoDebitRepo, walletSafeBannerRepo,
        MemberRepository(), securityScoreRepo
    )

    /**
     * Returns 0 until saveBannerIndicator has stored a value under KEY_INDICATOR.
     */
    override fun getBannerIndicator(): Int =
        profileSp.getOriginInt(KEY_INDICATOR, 0)

    override fun queryAutoDebitHasFailedList(): Flow<AutoDebitStatus> =
        autoDebitRepo.queryAutoDebitHasFailedList()

    override fun queryEmailVerificationState(emailAddress: String?): Flow<EmailStateResult> =
        emailRepo.queryEmailVerificationState(emailAddress)

    override fun queryEmailVerificationStateJava(
        emailAddress: String?,
        listener: OpMpListener<EmailStateResult>
    ) {
        emailRepo.queryEmailVerificationStateJava(emailAddress, listener)
    }

    override fun queryMemberInfo(
        faceGrayScaleOpen: Boolean,
        onSuccess: (info: MemberCheckAble) -> Unit,
        onFail: ((String, String) -> Unit)?
    ) {
        // When faceGrayScaleOpen is true the member info is queried directly; otherwise
        // fetchEkycCallbackWithCache is used with a trailing lambda that returns true. On both
        // paths a null onFail simply drops the error, and code and message go through
        // toValidString first.
        if (faceGrayScaleOpen)
            memberRepository.queryMemberInfo(onSuccess) { code, msg -> onFail?.invoke(code.toValidString(), msg.toValidString()) }
        else
            memberRepository.fetchEkycCallbackWithCache(onSuccess, { code, msg -> onFail?.invoke(code.toValidString(), msg.toValidString()) }) { true }
    }

    override fun queryWalletSafe(
        ekycStatus: String,
        dob: String
    ): Flow<UserWalletSafePolicyResult> =
        walletSafeBannerRepo.queryWalletSafe(ekycStatus, dob)

    override fun queryWalletSafeOld(
        ekycStatus: String,
        dob: String
    ): Flow<WalletSafeQueryResult> =
        walletSafeBannerRepo.queryWalletSafeOld(ekycStatus, dob)

    override fun requestSendEmailVerification(
        scene: String,
        emailAddress: String
    ): Flow<MpResult> =
        emailRepo.requestSendEmailVerification(scene, emailAddress)

    override fun requestSendEmailVerificationJava(
        scene: String,
        emailAddress: String,
        listener: OpMpListener<MpResult>
    ) {
        emailRepo.requestSendEmailVerificationJava(scene, emailAddress, listener)
    }

    override fun riskInitVerify(
        sceneType: String,
        faceEnable: Boolean,
        callback: (ResponseModel) -> Unit
    ) {
        // Success yields a ResponseModel marked successful whose other field holds the verifiedId
        // passed through toValidString. Failure yields one carrying the given error code and
        // message. Either way the model is passed to callback exactly once per outcome.
        uapVerifyExecutor.riskInitVerify(
            sceneType,
            faceEnable,
            success = { result: RiskInitVerifyResult ->
                ResponseModel().setSuccess().apply {
                    other = result.verifiedId.toValidString()
                }.run(callback)
            },
            fail = { errorCode: String, errorMessage: String ->
                ResponseModel().apply { setError(errorCode, errorMessage) }
                    .run(callback)
            }
        )
    }

    /**
     * Stores the index under the same key getBannerIndicator reads, so the carousel position can
     * be restored later.
     */
    override fun saveBannerIndicator(indicator: Int) {
        profileSp.edit()
            .putOriginInt(KEY_INDICATOR, indicator).apply()
    }

    override fun securityScoreQuery(request: SecurityScoreRequest): Flow<SecurityScoreResponse> {
        return securityScoreRepo.securityScoreQuery(request)
    }
}
