/*
 * Drives the home screen's notification and eKYC popup flow. Member check data comes either from
 * the repository cache or from a remote eKYC call, and results reach the screen through three
 * LiveData streams and one SharedFlow. The main path runs getHomeNotification or queryEkycAdvance,
 * then queryEkyc, which picks useEkycCache or callEkycApi, then checkRequestAction and
 * checkEkycRequest, and finally either an eKYC request string or startDeviceScanConsentCheck,
 * which ends in releaseDeepLink and the popup chain. The flags firstLaunch, firstCheckEkyc and
 * _isEkycPopupComplete are shared across these calls, and so is the global
 * RouterParams.blockDeepLinkAfterLogin, which stays true while a popup decision is pending. The
 * card ownership check is a separate path that emits on requireCardholderConfirmation.
 */
package my.com.dorrevia.home.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import model.HomeBean
import model.HomeNotificationPayload

import my.com.dorrevia.common.aliservice.amcs.ConsultOrderCacheAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.ekycForceRefreshConfig
import my.com.dorrevia.common.aliservice.amcs.eKycEmergencySwitch
import my.com.dorrevia.common.aliservice.amcs.familyWalletPopupSwitch
import my.com.dorrevia.common.aliservice.amcs.mandateKycSwitch
import my.com.dorrevia.common.aliservice.amcs.isAiaWalletSafeShieldIconSwitch
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.router.RouterParams
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.model.requiredCardOwnership
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.funding.rpc.model.CashierCardListRequest
import my.com.dorrevia.home.ekyc.KycHomepagePopUpManager
import my.com.dorrevia.home.event.HomeNotificationEvent
import my.com.dorrevia.home.event.HomeNotificationEventName
import my.com.dorrevia.home.event.SecurityLevelGoneEvent
import my.com.dorrevia.home.event.SecurityLevelGoneEventName
import my.com.dorrevia.home.repository.HomeNotificationRepository
import my.com.dorrevia.home.utils.WalletSafeShieldBean
import my.com.dorrevia.home.utils.WalletSafeShieldIconHelper
import my.com.dorrevia.home.viewmodel.popup.HomePopupChain
import my.com.dorrevia.home.viewmodel.popup.IHomePopup
import my.com.dorrevia.home.viewmodel.popup.IHomePopupChain
import my.com.dorrevia.member.EkycRequestAble
import my.com.dorrevia.member.EkycRequestAmcsCenter
import my.com.dorrevia.member.HomeFamilyWalletAble
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.member.UserProductCheckAble
import my.com.dorrevia.member.mandateKyc
import my.com.dorrevia.member.oneHundredKyc
import my.com.dorrevia.user.consent.DeviceScanConsentManager
import my.com.dorrevia.user.consent.PopupConsentState

import org.json.JSONObject

/**
 * The primary constructor takes every collaborator, including the LiveData holders and dispatcher,
 * so they can be passed in directly; Hilt uses the secondary constructor below, which creates the
 * rest.
 */
@HiltViewModel
class HomeNotificationViewModel(
    private val fundApi: IFundApi,
    internal val repository: HomeNotificationRepository,
    private val eventData: MutableLiveData<HomeNotificationEvent>,
    private val ekycRequestData: MutableLiveData<String>,
    private val securityLevelGoneData: MutableLiveData<SecurityLevelGoneEvent>,
    private val dispatcher: CoroutineDispatcher,
    private val bypassEkycWhiteListChecker: BypassEkycWhiteListChecker,
    private val deviceScanConsentManager: DeviceScanConsentManager.InstanceHolder,
    private val homePopupChain: HomePopupChain
) : ViewModel(), IHomePopupChain {
    /**
     * Tells startDeviceScanConsentCheck what to do once the consent flow finishes. NO_NEED_POPUP
     * and COMPLETE_POPUP release deep links at once. Any other value first checks which eKYC
     * request was posted last.
     */
    enum class EkycReleaseType {
        NO_NEED_POPUP, COMPLETE_POPUP, CHECK_DEVICE_SCAN_FIRST
    }

    /**
     * Written on every startDeviceScanConsentCheck call and read later inside the consent
     * callback, so the callback sees the value from the most recent call.
     */
    private var _isEkycPopupComplete = false
    private var mHomeBean: HomeBean? = null
    /**
     * Stays true until the first useEkycCache call, so the first eKYC query of this ViewModel
     * never takes the cache path.
     */
    private var firstLaunch = true

    val memberCheckAble: IMemberInfoStorage by lazy { Hummingbird.provide<IMemberInfoStorage>(IMemberInfoStorage::class.java) }

    /**
     * Taken from the manager instance that exists when the ViewModel is built.
     */
    val needShowDeviceScanConsent: LiveData<PopupConsentState> = deviceScanConsentManager.get().needShowDeviceScanConsent

    /**
     * Has no replay, so a value emitted while nobody is collecting is lost.
     */
    private val _requireCardholderConfirmation = MutableSharedFlow<FundChannels?>()
    val requireCardholderConfirmation: SharedFlow<FundChannels?> = _requireCardholderConfirmation.asSharedFlow()

    /**
     * Fills the remaining parameters with a new repository, new empty LiveData holders and
     * Dispatchers.IO for background work.
     */
    @Inject
    constructor(
        fundApi: IFundApi,
        bypassEkycWhiteListChecker: BypassEkycWhiteListChecker,
        deviceScanConsentManager: DeviceScanConsentManager.InstanceHolder,
        homePopupChain: HomePopupChain
    ) : this(
        fundApi,
        HomeNotificationRepository(),
        MutableLiveData<HomeNotificationEvent>(),
        MutableLiveData<String>(),
        MutableLiveData<SecurityLevelGoneEvent>(),
        Dispatchers.IO,
        bypassEkycWhiteListChecker,
        deviceScanConsentManager,
        homePopupChain
    )

    fun observeNotificationEvent(
        owner: LifecycleOwner,
        observer: Observer<HomeNotificationEvent>
    ) {
        // Delivery follows the owner's lifecycle: events go out only while it is active, and the
        // observer is removed when the owner is destroyed.
        eventData.observe(owner, observer)
    }

    fun observeEkycRequest(owner: LifecycleOwner, observer: Observer<String>) {
        ekycRequestData.observe(owner, observer)
    }

    fun observeSecurityLevelEvent(owner: LifecycleOwner, observer: Observer<SecurityLevelGoneEvent>) {
        securityLevelGoneData.observe(owner, observer)
    }

    fun saveHomeBean(homeBean: HomeBean) {
        mHomeBean = homeBean
    }

    /**
     * Only status "1002" produces an event, a LIMIT event with true. Any other status, including
     * null, is ignored.
     */
    private fun checkAndPostLimitEvent(status: String?) {
        if ("1002" == status) {
            eventData.postValue(
                HomeNotificationEvent(
                    HomeNotificationEventName.LIMIT, true
                )
            )
        }
    }

    // Emits the primary card when it needs cardholder confirmation, otherwise null
    fun checkCardOwnership() {
        // Runs on viewModelScope's default main dispatcher and is cancelled if the ViewModel is
        // cleared before the card list returns.
        viewModelScope.launch {
            val card = try {
                val request = CashierCardListRequest()
                request.fromType = "homePage"
                request.validCardType = "CREDIT,DEBIT"
                val channels = fundApi.getBankCardList(request)
                // A null or empty channel list gives null. So does a primary card that does not
                // need ownership confirmation or is not an international VISA card. All of these
                // emit null.
                channels.channels?.takeIf { it.isNotEmpty() }?.let { cardList ->
                    findPrimaryCard(cardList)?.takeIf { card ->
                        card.requiredCardOwnership && isInternationalVisaCard(card)
                    }
                }
            } catch (e: RpcApiException) {
                // Only RpcApiException is caught and turned into null; any other exception escapes
                // the coroutine and nothing is emitted.
                LogUtils.w("get card list failed on home page")
                null
            }
            // Null is emitted too, so collectors always get one value per call, unless the call
            // fails with a non-RPC exception.
            _requireCardholderConfirmation.emit(card)
        }
    }

    // Prefers the top-up card, then the auto-reload card, then the first other saved card
    private fun findPrimaryCard(list: List<FundChannels>): FundChannels? {
        var topUpCard: FundChannels? = null
        var arCard: FundChannels? = null
        var selectedCard: FundChannels? = null
        for (channel in list) {
            // Disabled entries and anything other than a saved card are skipped. For example, [AR
            // card A, plain card B, top-up card C] sets arCard to A, selectedCard to B and
            // topUpCard to C, and returns C.
            if (channel.disable || channel.payToolType != "SAVED_CARD") continue
            if (channel.topupPay) {
                topUpCard = channel
            } else if (channel.extendInfo?.inUsedForAr.toBoolean()) {
                arCard = channel
            } else if (selectedCard == null) {
                selectedCard = channel
            }
            // Once both higher-priority cards are found, no later card can change the result, so
            // the loop stops.
            if (topUpCard != null && arCard != null) break
        }
        return topUpCard ?: arCard ?: selectedCard
    }

    private fun isInternationalVisaCard(channel: FundChannels): Boolean {
        // True only when the issuer country is not "MYS" and the institution id is exactly
        // "VISAW7MY".
        return channel.countryIssuer != "MYS" && channel.instId == "VISAW7MY"
    }

    @VisibleForTesting
    suspend fun checkRequestAction(checkAble: MemberCheckAble) {
        // Runs on the caller's dispatcher, so any postValue calls inside it are queued before the
        // MEMBER event below is set.
        checkEkycRequest(checkAble)
        // Setting LiveData.value directly must happen on the main thread, hence the switch to
        // Dispatchers.Main.
        withContext(Dispatchers.Main) {
            eventData.value =
                HomeNotificationEvent(HomeNotificationEventName.MEMBER, checkAble)
        }
    }

    fun getUserTierIcon(checkAble: MemberCheckAble): Int? {
        return repository.getTierIcon(checkAble)
    }

    /**
     * With the switch on, queryEkyc also triggers the eKYC popup check and the MEMBER event. With
     * it off, only cached data is read and no popup check runs here. In both cases a NOTIFICATION
     * event carries the resulting check data.
     */
    fun getHomeNotification(eKycEmergencySwitch: Boolean) {
        viewModelScope.launch(dispatcher) {
            // This async block is awaited right away, so the work runs sequentially inside the
            // launched coroutine.
            val ekycDeferred = async {
                if (eKycEmergencySwitch) {
                    queryEkyc()
                } else {
                    repository.getMemberCheckAbleFromCache()
                }
            }
            val checkAble = ekycDeferred.await()
            val homeNotificationPayload =
                HomeNotificationPayload().apply { this.setMemberCheckAble(checkAble) }
            eventData.postValue(
                HomeNotificationEvent(
                    HomeNotificationEventName.NOTIFICATION,
                    homeNotificationPayload
                )
            )
        }
    }

    fun queryEkycAdvance(eKycEmergencySwitch: Boolean) {
        // With the switch on, getHomeNotification runs queryEkyc itself, so nothing is started
        // here.
        if (eKycEmergencySwitch) {
            return
        }
        viewModelScope.launch(dispatcher) {
            queryEkyc()
        }
    }

    fun showCddDialog(show: Boolean) {
        eventData.postValue(
            HomeNotificationEvent(HomeNotificationEventName.CDD_DIALOG, show)
        )
    }

    @VisibleForTesting
    suspend fun queryEkyc(): MemberCheckAble {
        val cacheMemberCheckAble = repository.getMemberCheckAbleFromCache()
        LogUtils.d("Kestrel queryEkyc firstLaunch=$firstLaunch")
        return if (useEkycCache(cacheMemberCheckAble)) {
            checkRequestAction(cacheMemberCheckAble)
            cacheMemberCheckAble
        } else {
            try {
                callEkycApi()
            } catch (e: Exception) {
                LogUtils.d("queryEkyc issue=$e")
                // Only RPC failures can raise the LIMIT event; other exceptions are just logged.
                if (e is RpcApiException) {
                    checkAndPostLimitEvent(e.status)
                }
                LogUtils.d(e.cause.toString())
            }
            val checkAble = repository.getMemberCheckAbleFromCache()
            checkRequestAction(checkAble)
            repository.getMemberCheckAbleFromCache()
        }
    }

    fun goneSecurityView() {
        viewModelScope.launch(dispatcher) {
            // The GONE event arrives five seconds after the call, unless the ViewModel is cleared
            // first and viewModelScope cancels it.
            delay(5000)
            securityLevelGoneData.postValue(
                SecurityLevelGoneEvent(SecurityLevelGoneEventName.GONE_SECURITY)
            )
        }
    }

    fun goneCBHSecurityView() {
        viewModelScope.launch(dispatcher) {
            delay(5000)
            securityLevelGoneData.postValue(
                SecurityLevelGoneEvent(SecurityLevelGoneEventName.GONE_CBHSECURITY)
            )
        }
    }

    fun checkEkycRequest(result: MemberCheckAble) {
        // After the first check, this method does nothing unless the user came from an eKYC deep
        // link.
        if (!firstCheckEkyc && !KycHomepagePopUpManager.isFromKycDeepLink()) return
        // The refresh case returns before the end of the method, so firstCheckEkyc is not cleared
        // on this path.
        if (KycHomepagePopUpManager.isFromKycFromRefresh()) {
            ekycRequestData.postValue("EKYC_REFRESH")
            return
        }
        // && binds tighter than ||, so this reads as (force-refresh config on and no cached cancel
        // action) or mandateKycSwitch.
        if (ekycForceRefreshConfig() && TngdMemoryCache.getValue<Any>("ekyc_cancel_action") != true || mandateKycSwitch) {
            // Deep links are blocked before deciding. The popup branches below leave them blocked,
            // and only the device scan consent path or the family wallet check unblocks them.
            RouterParams.blockDeepLinkAfterLogin = true
            // eKYC counts as not done when the status is null, empty or not completed.
            val ekycNotDone = result.getEkycStatus().isNullOrEmpty() || !result.isEkycCompleted()
            val isNewUserEkyc: Boolean = oneHundredKyc()
            val isMandateKyc: Boolean = mandateKyc()
            // The new-user rule is checked before the mandate rule. A whitelisted user skips both
            // and goes straight to the device scan consent check.
            if (ekycNotDone && isNewUserEkyc && !bypassEkycWhiteListChecker.canBypassEkyc()) {
                if (familyWalletPopupSwitch) {
                    checkFamilyWalletPostEvent()
                } else {
                    ekycRequestData.postValue("EKYC_FRESH")
                }
            } else if (ekycNotDone && isMandateKyc && !bypassEkycWhiteListChecker.canBypassEkyc()) {
                ekycRequestData.postValue("EKYC_MANDATE")
            }else{
                startDeviceScanConsentCheck(EkycReleaseType.NO_NEED_POPUP)
            }
        } else {
            startDeviceScanConsentCheck(EkycReleaseType.NO_NEED_POPUP)
        }
        firstCheckEkyc = false
    }


    fun checkFamilyWalletPostEvent() {
        // Reads the family wallet info from the lazily provided member storage, not from the check
        // result passed to checkEkycRequest.
        val familyWalletInfo: HomeFamilyWalletAble =
            this@HomeNotificationViewModel.memberCheckAble.getHomePageFamilyWalletInfo()
        // Passes only when the link status is "APPROVED" and eKYC is not enforced.
        val checkPass =
            (familyWalletInfo.provideLinkStatus() == "APPROVED" && !familyWalletInfo.provideEnforceEkyc())
        // Read before any update below. So in the first passing case the popup is marked as shown
        // and EKYC_FRESH is still posted once, while later passing calls post nothing and only
        // unblock deep links.
        val accepted = memberCheckAble.familyWalletAcceptedPopupShowed()
        if (checkPass) {
            RouterParams.blockDeepLinkAfterLogin = false
            if (!accepted) {
                memberCheckAble.updateFamilyWalletAcceptedPopupShown(true)
            }
        }
        if (!checkPass || !accepted) {
            ekycRequestData.postValue("EKYC_FRESH")
        }
    }

    @VisibleForTesting
    fun onEkycRefresh(requestAble: EkycRequestAble): Boolean {
        val show = EkycRequestAmcsCenter.showPopupEnable("REFRESH")
                && requestAble.needRefresh()
        if (show) {
            ekycRequestData.postValue("EKYC_REFRESH")
            if (eKycEmergencySwitch() && needSyncBackgound(requestAble)) {
                viewModelScope.launch(dispatcher) {
                    try {
                        callEkycApi()
                    } catch (e: Exception) {
                        LogUtils.d(e.toString())
                    }
                }
            }
        }
        return show
    }

    fun checkRefreshRequest() {
        val ekycAble = repository.getMemberCheckAbleFromCache().ekycRequestAble
        // firstCheckEkyc is cleared only when a refresh popup was really posted, so a later
        // checkEkycRequest then skips its first-time logic.
        if ("REFRESH" == ekycAble.requestType()
            && onEkycRefresh(ekycAble)
        ) {
            firstCheckEkyc = false
        }
    }

    /**
     * Public and mutable. It is true until checkEkycRequest completes a non-refresh pass or
     * checkRefreshRequest shows a refresh popup.
     */
    var firstCheckEkyc: Boolean = true

    @VisibleForTesting
    fun needSyncBackgound(requestAble: EkycRequestAble): Boolean {
        // Kotlin's and does not short-circuit, so both sides are evaluated. A pending request that
        // the user is not allowed to close returns true, and so does any rejected or forced
        // request.
        return (requestAble.isPending() and !EkycRequestAmcsCenter.allowUserCloseWhenPending(requestAble.requestType())) || requestAble.isReject() || requestAble.forceRequest()
    }

    @VisibleForTesting
    suspend fun callEkycApi() {
        // On a true result, the two page flags are reset so the next useEkycCache call is not
        // blocked by them. A false or null result falls back to loading the tier and products.
        if (repository.fetchEkycHomePageAsync() == true) {
            TngdMemoryCache.setValue(
                "is_wallet_safe_page", false
            )
            TngdMemoryCache.setValue(
                "is_auto_payment_page", false
            )
        } else {
            repository.getUserTierWithProductsAsync()
        }
    }

    @VisibleForTesting
    fun useEkycCache(checkAble: MemberCheckAble): Boolean {
        // Both page flags default to false when they are absent from the memory cache.
        val isWalletSafePage: Boolean = TngdMemoryCache.requireValue(
            "is_wallet_safe_page"
        ) { false }
        val isAutoPaymentPageV1: Boolean = TngdMemoryCache.requireValue(
            "is_auto_payment_page"
        ) { false }
        // firstLaunch is consumed here on every call, even when CDD is incomplete and the method
        // returns false.
        val openApp = firstLaunch
        firstLaunch = false
        if (checkAble.isCddCompleted()) {
            val allowHomeEkycUseCache: Boolean =
                ConsultOrderCacheAmcsCenter.allowHomeEkycUseCache(checkAble.getCurrentTier())
            LogUtils.i(
                "useEkycCache "
                        + allowHomeEkycUseCache
                        + " "
                        + openApp
                        + " "
                        + !isWalletSafePage
                        + " "
                        + !isAutoPaymentPageV1
            )
            // The cache is used only when remote config allows it for the current tier, this is
            // not the first query, and neither page flag is set.
            return (allowHomeEkycUseCache
                    && !openApp
                    && !isWalletSafePage
                    && !isAutoPaymentPageV1)
        }
        return false
    }

    /**
     * Built from the cached product list only; no network call is made.
     */
    fun checkWalletSafeStatus(): WalletSafeShieldBean {
        return this.checkShieldIcon(this.repository.getMemberCheckAbleFromCache().userProductList)
    }

    /**
     * A shown icon needs the switch on, an active WALLET_SAFE product that is expired, and
     * non-empty extra info. For example, {"insType":"X"} gives insType "X" and enableAutoPayment
     * false. Missing data or invalid JSON falls through to the hidden bean.
     */
    fun checkShieldIcon(products: List<UserProductCheckAble>): WalletSafeShieldBean {
        if (isAiaWalletSafeShieldIconSwitch) {
            val walletSafeProduct = products.firstOrNull { userProductCheckAble -> userProductCheckAble.getUserProductName() == "WALLET_SAFE"
                        && userProductCheckAble.getUserProductStatus() }
            val showPrompt = walletSafeProduct?.isExpired() == true
            val extInfo = walletSafeProduct?.getUserProductExtInfo()
            if (showPrompt && !extInfo.isNullOrEmpty()) {
                try {
                    val obj = JSONObject(extInfo)
                    val insType: String = obj.optString("insType", "")
                    val enableAutoPayment: Boolean = obj.optBoolean("enableAutoPayment", false)
                    return WalletSafeShieldIconHelper.buildWalletSafeShieldBean(
                        true,
                        insType,
                        enableAutoPayment
                    )
                } catch (e: java.lang.Exception) {
                    LogUtils.e(e, true)
                }
            }
        }
        return WalletSafeShieldIconHelper.buildWalletSafeShieldBean(
            false,
            "",
            false
        )
    }

    override fun addPopup(popup: IHomePopup) {
        homePopupChain.addPopup(popup)
    }

    private fun releaseDeepLink() {
        // Deep links are unblocked at once, before the popup chain runs.
        RouterParams.blockDeepLinkAfterLogin = false
        viewModelScope.launch {
            // EKYC_OTHERS is posted only when showAll returns true, and not again if the holder
            // already has that value.
            if (homePopupChain.showAll()) {
                if (ekycRequestData.value != "EKYC_OTHERS") {
                    ekycRequestData.postValue("EKYC_OTHERS")
                }
            }
        }
    }

    override val isInProgress: Boolean get() {
        return homePopupChain.isInProgress
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the popup manager's shared state when this ViewModel is destroyed.
        KycHomepagePopUpManager.reset()
    }

    fun startDeviceScanConsentCheck(releaseType: EkycReleaseType) {
        // The completion flag is stored before the in-process check, so a call that returns early
        // still changes what a running consent callback reads.
        _isEkycPopupComplete = (releaseType == EkycReleaseType.COMPLETE_POPUP)
        // Only one consent flow runs at a time; further calls start nothing new.
        if (deviceScanConsentManager.get().isInProcess()) {
            return
        }
        RouterParams.blockDeepLinkAfterLogin = true

        deviceScanConsentManager.get().initConsentFlow {
            // The holder is released before deciding, so the next call gets a fresh manager
            // instance.
            deviceScanConsentManager.release()
            // Only CHECK_DEVICE_SCAN_FIRST reaches this branch. Deep links stay blocked if the
            // last posted request was an eKYC popup that has not been marked complete; any other
            // request value releases them.
            if (releaseType != EkycReleaseType.NO_NEED_POPUP && releaseType != EkycReleaseType.COMPLETE_POPUP) {
                val requestType = ekycRequestData.value
                when(requestType) {
                    "EKYC_FRESH",
                    "EKYC_MANDATE",
                    "EKYC_REFRESH" -> {
                        if (_isEkycPopupComplete) {
                            releaseDeepLink()
                        } else {
                            RouterParams.blockDeepLinkAfterLogin = true
                        }
                    }
                    else -> {
                        releaseDeepLink()
                    }
                }
            } else {
                releaseDeepLink()
            }
        }
    }
}
