/*
 * Drives the profile screen by combining several repository queries into one ProfileBannerData and
 * publishing at most one banner through bannerLiveData. Banners rotate: bannerIndicator is loaded
 * from the repository on the first onResume and saved after each display, so the next search
 * starts just after the last banner shown. The init block merges the biz wallet visibility flag
 * with BizWalletBannerSlice state for as long as the view model lives. The remaining methods each
 * run one request and report it through LiveData or SharedFlow, mostly wrapped in CommonState.
 * onCreated starts the biz wallet query, while onResume suspends until the banner flows finish and
 * sets LiveData values, so it should run on the main thread.
 */
package my.com.dorrevia.user.presenter

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.familyWalletDashboardSwitch
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.user.contract.ProfileModel
import my.com.dorrevia.user.model.AutoDebitStatus
import my.com.dorrevia.user.model.FamilyWalletRepository
import my.com.dorrevia.user.model.IUserInfoStorage
import my.com.dorrevia.user.model.NotificationStatue
import my.com.dorrevia.user.model.SecurityScoreRequest
import my.com.dorrevia.user.model.SecurityScoreResponse
import my.com.dorrevia.user.model.preferencesetting.INotificationPreferenceSetting
import my.com.dorrevia.user.model.preferencesetting.NotificationPreferenceConfig
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceCheckRequest
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceQueryResult
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceSaveRequest
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceSaveResult
import my.com.dorrevia.user.model.profile.banner.ProfileBannerData
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.AutoDebitBanner
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.DynamicBanner
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.EmailVerificationBanner
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.FaceVerificationBanner
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.NotificationBanner
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.VisaCardBanner
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.WalletSafeBanner
import my.com.dorrevia.user.model.profile.banner.ProfileBizWalletBannerInfo
import my.com.dorrevia.user.presenter.profile.BizWalletBannerSlice
import my.com.dorrevia.user.rpc.EmailStateResult
import my.com.dorrevia.user.rpc.RelLinkRequest
import my.com.dorrevia.user.rpc.RelLinkResult
import my.com.dorrevia.user.rpc.RoleType

@HiltViewModel
class UserProfileViewModel @Inject constructor(
    private val userInfoStorage: IUserInfoStorage,
    private val notificationRepo: INotificationPreferenceSetting,
    private val profileRepo: ProfileModel,
    private val repository: FamilyWalletRepository
) : ViewModel() {

    /**
     * 每次查询后的会员信息
     */
    var memberCheckAble: MemberCheckAble? = null

    /**
     * Read once when the view model is built and passed to every member info query, so later
     * changes to the config are not seen by this instance.
     */
    private val faceOpen: Boolean = DrabelioAmcsCenter.isProfileOpen()

    /**
     * The array order sets both the banner search order and the meaning of the stored
     * bannerIndicator, which is an index into it; reordering entries changes which banner a saved
     * index points to.
     */
    private val banners = arrayOf(
        AutoDebitBanner,
        FaceVerificationBanner,
        EmailVerificationBanner,
        NotificationBanner,
        DynamicBanner,
        WalletSafeBanner,
        VisaCardBanner
    )


    /**
     * -1 marks "not yet loaded"; onResume replaces it with the stored value only while it is still
     * -1, and it must hold a real index before handleBannerData runs.
     */
    private var bannerIndicator = -1

    internal val _bannerLiveData = MutableLiveData<ProfileBannerModel?>()
    val bannerLiveData: LiveData<ProfileBannerModel?> = _bannerLiveData

    /**
     * Starts true so the combined biz wallet info is visible by default until a caller sets it to
     * false.
     */
    val isShowBizWalletBanner: MutableStateFlow<Boolean> = MutableStateFlow(true)
    /**
     * Seeded with a visible, empty info pair so collectors get a value before the slice emits
     * anything.
     */
    internal val _bizWalletBannerShowInfo = MutableStateFlow(Pair(true, ProfileBizWalletBannerInfo()))
    val bizWalletBannerShowInfo: Flow<Pair<Boolean, ProfileBizWalletBannerInfo>> = _bizWalletBannerShowInfo

    private val _isEkycLimitLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val isEkycLimitLiveData: LiveData<Boolean> = _isEkycLimitLiveData

    private val _isPendingInvitationLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val isPendingInvitationLiveData: LiveData<Boolean> = _isPendingInvitationLiveData

    /**
     * A default MutableSharedFlow has no replay, so a result emitted while nobody collects is
     * dropped rather than kept for a later collector.
     */
    internal val _emailVerificationFlow: MutableSharedFlow<CommonState<MpResult>> =
        MutableSharedFlow()
    val emailVerificationFlow: SharedFlow<CommonState<MpResult>> = _emailVerificationFlow

    internal val _securityScoreLiveData: MutableLiveData<CommonState<SecurityScoreResponse>> =
        MutableLiveData()
    val securityScoreLiveData: LiveData<CommonState<SecurityScoreResponse>> =
        _securityScoreLiveData

    private val _saveNotificationLiveData: MutableLiveData<CommonState<NotificationPreferenceSaveResult>> =
        MutableLiveData()
    val saveNotificationLiveData: LiveData<CommonState<NotificationPreferenceSaveResult>> =
        _saveNotificationLiveData


    /**
     * Declared above the init block because initializers run in source order;
     * bindBizWalletBannerShowInfo reads its stateFlow and needs this value to exist already.
     */
    val bizWalletBannerSlice = BizWalletBannerSlice(this, userInfoStorage)


    init {
        bindBizWalletBannerShowInfo()
    }

    private fun bindBizWalletBannerShowInfo(){
        viewModelScope.launch {
            // combine waits until both flows have a value, then emits again whenever either one
            // changes.
            combine(isShowBizWalletBanner, bizWalletBannerSlice.stateFlow) { isShow, bizWalletBannerShowData ->
                LogUtils.d("UserProfileViewModel bindBizWalletBannerShowInfo isShowBizWalletBanner = $isShowBizWalletBanner bizWalletBannerShowData=$bizWalletBannerShowData")
                Pair(isShow, bizWalletBannerShowData)
            }.collect {
                // Collection runs in viewModelScope, so this mirror stays live until the view
                // model is cleared.
                _bizWalletBannerShowInfo.emit(it)
            }
        }
    }

    /**
     * 判断用户是否有relationship 的pending
     */
    private fun checkHasPending(userRelLinkResult: RelLinkResult): Boolean {
        // A null records list means there is no pending invitation.
        val iterator = userRelLinkResult.records?:return false
        iterator.forEach {
            // Only PRIMARY role records count; the first one with a non-empty requests list
            // returns true at once.
            if (it?.roleType == RoleType.PRIMARY.type) {
                val requests =
                    it?.requests

                if (requests != null && requests.isNotEmpty()) {
                    return true
                }
            }
        }
        return false
    }
    private fun doMatch(
        data: ProfileBannerData, index: Int
    ): ProfileBannerModel? {
        // index must lie in 0 until banners.size; handleBannerData keeps it there with the modulo.
        val found = banners[index]
        if (found.matchCondition(data)) {
            return found
        }
        return null
    }



    private fun emitBannerResult(it: ProfileBannerModel?) {
        _bannerLiveData.value = it
    }


    /**
     * 处理banner展示:根据banner显示顺序，判断是否显示
     */
    internal fun handleBannerData(data: ProfileBannerData): ProfileBannerModel? {
        (0..banners.lastIndex).forEach { index ->
            doMatch(data, (bannerIndicator + index) % banners.size)?.let {
                // The first banner whose condition matches in rotation order wins. With seven
                // banners and bannerIndicator 5, the indices tried are 5, 6, 0, 1, 2, 3, 4.
                return it
            }
        }
        // Returning null makes the caller clear the banner LiveData, which hides any banner shown
        // earlier.
        return null
    }

    /*
     *  合并各项查询结果，计算并发出要展示的banner
     */
    private suspend fun queryUserSettingBannerCombine() {

        // combine emits only after all five flows have produced a value. Only the auto-debit and
        // email queries have fallback values here.
        val otherFlowsCombine = combine(
            profileRepo.queryAutoDebitHasFailedList()
                .catch { emit(AutoDebitStatus.NONE) },
            profileRepo.queryEmailVerificationState()
                .catch {
                    emit(EmailStateResult.getDefault())
                },
            flow {
                // Member info comes through the callback bridge below, which always resumes with a
                // value, falling back to the cached one on failure.
                emit(queryMemberInfo())
            },
            profileRepo.queryWalletSafeOld(
                userInfoStorage.getEkycStatus(),
                userInfoStorage.getDateOfBirth()
            ),
            profileRepo.queryWalletSafe(
                userInfoStorage.getEkycStatus(),
                userInfoStorage.getDateOfBirth()
            )
        ) { autoDebitStatus, emailStateResult, memberCheckAble, walletSafeResult1, walletSafeResult2 ->
            walletSafeResult1.ekycStatus = memberCheckAble.getEkycStatus()
            // Both wallet-safe results are changed in place so their eKYC status matches the
            // member info just fetched.
            walletSafeResult2.ekycStatus = memberCheckAble.getEkycStatus()

            // The preference list is left out here and added by the second combine below.
            ProfileBannerData(
                autoDebitStatus,
                memberCheckAble,
                emailStateResult,
                walletSafeResult1,
                walletSafeResult2,
                NotificationStatue(
                    show = NotificationPreferenceConfig.showBanner()
                            && !NotificationPreferenceConfig.emergencySwitch()
                ),
            )
        }

        // The preference check only goes to the network when the banner is enabled and the
        // emergency switch is off, the same condition that sets NotificationStatue.show; otherwise
        // an empty result is used.
        val preferenceFlow: Flow<NotificationPreferenceQueryResult> =
            if (NotificationPreferenceConfig.showBanner()
                && !NotificationPreferenceConfig.emergencySwitch()) {
                val request = NotificationPreferenceCheckRequest()
                request.categoryIds = NotificationPreferenceConfig.getCategoryIds()
                notificationRepo.checkCategoryID(request).catch {
                    emit(NotificationPreferenceQueryResult())
                }
            } else {
                flow {
                    emit(NotificationPreferenceQueryResult())
                }
            }

        // Rebuilds the banner data with the preference list added, copying every other field from
        // the first combine.
        val queryFlow =  otherFlowsCombine.combine(preferenceFlow){ otherFlowsResult :ProfileBannerData, preferenceResult:NotificationPreferenceQueryResult ->
            ProfileBannerData(
                otherFlowsResult.autoDebitStatus,
                otherFlowsResult.memberCheckAble,
                otherFlowsResult.emailStateResult,
                otherFlowsResult.walletSafeResult,
                otherFlowsResult.userWalletSafePolicyResult,
                otherFlowsResult.notificationResult,
                preferenceResult.notificationPreferenceList
            )
        }

        queryFlow.map {
            // AutoDebitBanner is checked first, outside the rotation, so it is shown whenever it
            // matches, wherever bannerIndicator points.
            return@map if (AutoDebitBanner.matchCondition(
                    it
                )
            ) AutoDebitBanner else handleBannerData(it)
        }
            .collectLatest {
                // Sets LiveData.value directly, so this collection must run on the main thread.
                emitBannerResult(it)
            }
    }


    private suspend fun queryMemberInfo(): MemberCheckAble {

        // Suspends until one of the two callbacks resumes the continuation with a member.
        return suspendCancellableCoroutine { cont ->
            profileRepo.queryMemberInfo(
                faceOpen, {
                    // On success the eKYC limit flag is cleared and the result is kept in
                    // memberCheckAble.
                    _isEkycLimitLiveData.value = false
                    memberCheckAble = it
                    cont.resume(it)
                }, { code, _ ->
                    val memberCheckAbleFromCache = userInfoStorage.getMemberCheckAbleFromCache()
                    cont.resume(memberCheckAbleFromCache)
                    // Only failure code "1002" sets the eKYC limit flag; other codes leave its
                    // previous value unchanged.
                    if (code == "1002") {
                        _isEkycLimitLiveData.value = true
                    }

                }
            )
        }
    }

    fun isRequestLimitError(commonState: CommonState.Failure): Boolean {
        val throwable = commonState.throwable
        // True only for an OpMpException whose status is "E4"; any other throwable gives false.
        return (throwable is OpMpException) && throwable.status == "E4"
    }

    /**
     * 设置banner展示完成
     */
    fun onBannerDisplay(banner: ProfileBannerModel) {
        // Moves the indicator one step past the banner just shown and stores it. If index 6 of 7
        // was shown, the result is (6 + 1) % 7 = 0. A banner missing from the array gives indexOf
        // -1, so the result is 0.
        bannerIndicator = (banners.indexOf(banner) + 1) % banners.size
        profileRepo.saveBannerIndicator(bannerIndicator)
    }


    /**
     * 回调banner的点击事件
     */
    fun onBizWalletBannerClick(activity: Activity, isClose: Boolean, bizWalletBannerInfo: ProfileBizWalletBannerInfo) {
        // Closing hands the info to the slice; otherwise its href, if present, is opened, and a
        // null href does nothing.
        if (isClose) {
            bizWalletBannerSlice.bizWalletBannerDataTouch(bizWalletBannerInfo)
        } else {
            bizWalletBannerInfo.href?.let {
                URIDispatcherImp.dispatchURI(activity, it)
            }
        }
    }



    fun onCreated(lifecycleOwner: LifecycleOwner) {
        // Starts the biz wallet banner query tied to the given lifecycle owner, which feeds the
        // slice state combined in init.
        bizWalletBannerSlice.queryBizWalletBannerInfo(lifecycleOwner)
    }


    suspend fun onResume() {
        // The stored indicator is loaded only once per view model; later resumes keep the value
        // that onBannerDisplay has updated in memory.
        if (bannerIndicator == -1) {
            bannerIndicator = profileRepo.getBannerIndicator()
        }

        //调用接口刷新
        queryUserSettingBannerCombine()
    }

    fun queryPendingInvitation() {
        // With the family wallet switch off, nothing is requested and the LiveData keeps its
        // previous value.
        if (!familyWalletDashboardSwitch) return

        viewModelScope.launch {
            try {
                val request =
                    RelLinkRequest(userInfoStorage.getAccountId(), roleType = RoleType.PRIMARY)
                val result = repository.queryUserRelLink(request)
                _isPendingInvitationLiveData.value = checkHasPending(result)
            } catch (e: RpcApiException) {
                LogUtils.w(e.message.toValidString())
            }
        }
    }

    fun requestEmailVerification() {
        viewModelScope.launch {
            profileRepo.requestSendEmailVerification(
                "PROFILE_PAGE", userInfoStorage.getEmail()
            )
                .catch { e ->
                    _emailVerificationFlow.emit(CommonState.Failure(e))
                }
                .collectLatest {
                    _emailVerificationFlow.emit(CommonState.Success(it))
                    // After a verification mail is sent, the email banner is cleared only if it is
                    // the one shown and verification is available, so no other banner is hidden.
                    val currentValue = bannerLiveData.value
                    if (currentValue is EmailVerificationBanner && currentValue.isVerificationAvailable) {
                        _bannerLiveData.value = null
                    }
                }
        }
    }

    fun requestSecurityScore(isDeviceBioSupported: Boolean) {

        viewModelScope.launch {
            profileRepo.securityScoreQuery(SecurityScoreRequest().apply {
                this.deviceBioSupported = isDeviceBioSupported
            }).onStart {
                // Loading is posted before the query starts, then Failure on error or Success for
                // each result.
                _securityScoreLiveData.value = CommonState.Loading
            }.catch { e ->
                _securityScoreLiveData.value = CommonState.Failure(e)
            }.collectLatest {
                _securityScoreLiveData.value = CommonState.Success(it)
            }
        }


    }

    fun saveNotificationData(request: NotificationPreferenceSaveRequest) {
        viewModelScope.launch {
            // Loading is set first so observers can show progress before the save finishes with
            // Success or Failure.
            _saveNotificationLiveData.setValue(CommonState.Loading)

            try {
                val saveResult = notificationRepo.savePreferenceSetting(request)
                _saveNotificationLiveData.setValue(CommonState.Success(saveResult))
            } catch (e: RpcApiException) {
                _saveNotificationLiveData.setValue(CommonState.Failure(e))
            }
        }
    }
}
