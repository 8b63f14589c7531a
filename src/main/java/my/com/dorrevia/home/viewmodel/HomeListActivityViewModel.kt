/*
 * Backs the home activity: it fills LiveData (and one StateFlow) from several sources and the
 * screen observes them. The sources are stored dynamic banners, CDP and ASAP content pulls, a
 * custom-format native ad, fuel-subsidy eligibility and pricing (cached data first, then a
 * refresh), and the face-to-face pay switch-on handshake. The selected bottom tab and the selected
 * region are kept in the SavedStateHandle. Background work runs on viewModelScope with the IO
 * dispatcher, and results reach LiveData either through withContext(Main) or postValue.
 * verifySwitchOnF2FPay must run before startF2FPaySwitchOn, because only the former sets the
 * lateinit session that the latter reads.
 */
package my.com.dorrevia.home.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alipay.iap.android.f2fpay.client.callback.IF2FPaySwitchOnVerifier
import com.alipay.iap.android.f2fpay.components.defaults.DefaultOpenComponent
import com.alipay.plus.android.asap.ComponentManager
import com.alipay.plus.android.asap.base.businiess.BusinessCallBack
import com.alipay.plus.android.asap.base.businiess.model.ContentItem
import com.alipay.plus.android.asap.base.businiess.model.SPM
import com.alipay.plus.android.asap.base.businiess.model.SpaceContent
import com.alipay.plus.android.asap.base.businiess.model.SpacePullInfo
import com.alipay.plus.android.cdp.CdpDataManager
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import com.sellania.mobile.component.f2fpay.service.result.F2fpayCheckOpenResult
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import dagger.hilt.android.lifecycle.HiltViewModel
import app.dialog.DialogHelper
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.duitnowP2PSwitch
import my.com.dorrevia.common.aliservice.amcs.aSAPSwitch
import my.com.dorrevia.common.aliservice.amcs.cbhDynamicCountryList
import my.com.dorrevia.common.aliservice.amcs.googleAdsConfig
import my.com.dorrevia.common.aliservice.amcs.googleAdsSwitch
import my.com.dorrevia.common.aliservice.amcs.isDynamicBannerEnable
import my.com.dorrevia.common.aliservice.amcs.isHomepageDropdownCapsuleSwitchEnable
import my.com.dorrevia.common.aliservice.cdp.CdpLoadSpaceCodeManager
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.manager.AdManager
import my.com.dorrevia.common.manager.BannerManager
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.optString
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.db.dynamic.DynamicBannersDao
import my.com.dorrevia.db.dynamic.DynamicBannersStateDao
import my.com.dorrevia.db.dynamic.data.DynamicBannersBean
import my.com.dorrevia.db.dynamic.data.DynamicJoin
import my.com.dorrevia.funding.monitor.ReceiveSpmTracker
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.home.api.bottombar.BottomBarEvent
import my.com.dorrevia.home.bean.AsapCdpDataInfo
import my.com.dorrevia.home.bean.HomePageDynamic
import my.com.dorrevia.home.control.asap.IAsapStorage
import my.com.dorrevia.home.dialogs.crossboard.buildDefaultRegion
import my.com.dorrevia.home.fuel.amcs.EsubAmcsCenter
import my.com.dorrevia.home.fuel.cache.CacheEntry
import my.com.dorrevia.home.fuel.cache.EligibilityCache
import my.com.dorrevia.home.fuel.cache.EsubCacheManager
import my.com.dorrevia.home.fuel.cache.PricingCache
import my.com.dorrevia.home.fuel.repository.EsubRepository
import my.com.dorrevia.home.fuel.repository.isEligible
import my.com.dorrevia.home.help.HomeSearchHelper
import my.com.dorrevia.home.repository.CbhStorage
import my.com.dorrevia.home.ui.IHomeContainer
import my.com.dorrevia.home.ui.capsule.DynamicCapsuleDTO
import my.com.dorrevia.home.ui.capsule.DynamicCapsuleData
import my.com.dorrevia.home.ui.dialog.HomeDialogEvent
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.home.uxtest.UxTestAmcsCenter
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.payment.api.F2FLiveDataBean
import my.com.dorrevia.payment.api.HomePageUIState
import my.com.dorrevia.payment.api.IPaymentRegionStorage
import my.com.dorrevia.payment.api.bean.GnRegionResult.GnRegionListBean
import my.com.dorrevia.payment.api.bean.SuspendCoroutineBean
import my.com.dorrevia.payment.api.common.PaymentGnRegionUtils
import my.com.dorrevia.payment.api.tpa.f2f.F2FOpenEnvUtils
import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl
import my.com.dorrevia.user.rpc.IWhitelistInfoApi
import my.com.dorrevia.user.rpc.WhitelistCheckResponse
import org.jetbrains.annotations.VisibleForTesting
import my.com.dorrevia.common.aliservice.storage.StorageHelper

/**
 * Same strings as the literal keys used by the selectedRegion and selectedBottomItemId accessors;
 * if a key changes in one place and not the other, the saved value is read and written under
 * different names.
 */
private const val REGION_KEY = "region"
private const val SELECTED_BOTTOM_NAVI_KEY = "selected_bottom_navi"

/**
 * Same value as the space code that loadASAPData pulls.
 */
const val ASAP_BANNER_SPACE_CODE = "TNGD_HOME_PAGE_REC_BANNER_AREA"

/**
 * 首页
 */
@SuppressLint("VisibleForTests")
@HiltViewModel
class HomeListActivityViewModel @Inject constructor(
    private val dynamicDao: DynamicBannersDao,
    private val dynamicStateDao: DynamicBannersStateDao,
    internal val homePageDynamic: HomePageDynamic,
    @Singleton private val client: F2FPayClientImpl,
    internal val app: Application,
    private val cbhStorage: CbhStorage,
    private val fundApi: IFundApi,
    private val savedStateHandle: SavedStateHandle,
    private val asapStorage: IAsapStorage,
    private val esubRepository: EsubRepository,
    private val esubCacheManager: EsubCacheManager
) : AndroidViewModel(app),
    IF2FPaySwitchOnVerifier {

    /**
     * Catches any uncaught failure in the coroutines launched with it (widget selection, dynamic
     * banners, F2F auth check) and only prints it, so the job ends without crashing the app and
     * its LiveData keeps its old value.
     */
    private val handler = CoroutineExceptionHandler { _, throwable ->
        println("CoroutineExceptionHandler got $throwable")
    }

    /**
     * Written with value, so emitters must be on the main thread; exposed read-only through
     * getHomeDialogEvent.
     */
    private val homeDialogEvent = MutableLiveData<HomeDialogEvent>()

    /**
     * The getter below hands out the mutable flow itself, so callers can both read and set it.
     */
    private val protectionGradient = MutableStateFlow(false)

    fun getProtectionGradient(): MutableStateFlow<Boolean> = protectionGradient

    fun getHomeDialogEvent(): LiveData<HomeDialogEvent> = homeDialogEvent

    /**
     * Always carries the same injected HomePageDynamic instance: insertAndQuery and
     * selectHomepageWidget change its fields in place, and observers get that same object again
     * each time it is set.
     */
    internal val dynamicBannerData = MutableLiveData<HomePageDynamic>()

    /**
     * Set only by verifySwitchOnF2FPay, with the UI state and the securityId from the pay check
     * result.
     */
    private val homePageUILiveData = MutableLiveData<F2FLiveDataBean>()
    /**
     * Receives the custom-format ad that loadAds delivers; nothing is set when loading fails.
     */
    private val googleAdsData = MutableLiveData<NativeCustomFormatAd>()

    /**
     * Set from an unexpired cache synchronously, or from a fresh ASAP pull through postValue.
     */
    private val aSAPAdsData = MutableLiveData<List<AsapCdpDataInfo>>()

    /**
     * 底部导航事件
     */
    private val bottomBarData = MutableLiveData<BottomBarEvent>()

    /**
     * True after any successful whitelist call; false only when the failure status is "NF". Other
     * failures leave it unchanged, and the public property exposes the mutable object.
     */
    private val _isWhitelistShow = MutableLiveData<Boolean>()
    val isWhiteListShow: MutableLiveData<Boolean> = _isWhitelistShow
    /**
     * 当前选中的BottomItemId，保存在 SavedStateHandle 中
     */
    var selectedBottomItemId: String?
        get() = savedStateHandle["selected_bottom_navi"]
        set(value) {
            // Stored in the SavedStateHandle, but init overwrites it on every construction, so a
            // tab restored from saved state is replaced with HBN_HOME.
            savedStateHandle["selected_bottom_navi"] = value
        }

    private val _canLoadGoogleAds = MutableLiveData<Boolean>()
    /**
     * Assigned only in verifySwitchOnF2FPay; startF2FPaySwitchOn reads it and throws
     * UninitializedPropertyAccessException if that has not run yet.
     */
    internal lateinit var mOpenEnv: F2FOpenEnvUtils.F2fSession

    /**
     * False when the ads switch is off or the ad banner module is in emergency mode; initAds
     * otherwise sets it true, and initHomepageCarousel sets it true without checking either
     * condition.
     */
    val canLoadGoogleAds: LiveData<Boolean> get() = _canLoadGoogleAds
    var hasCdp = false
    var hasCdpForSearch = false
    /**
     * A one-shot flag: startTpaActivity clears it before dispatching, so only the first launch
     * after setPayFromWidget(true) is tagged as coming from the widget.
     */
    private var payFromWidget = false
    /**
     * Unit event: each cbCoachMarkViewExpand call sets it again so observers fire even though the
     * value never changes.
     */
    private val _cbCoachMarkFinishLayout = MutableLiveData<Unit>()
    val cbCoachMarkFinishLayout: LiveData<Unit> = _cbCoachMarkFinishLayout

    // 动态胶囊数据
    internal val _dynamicCapsuleData = MutableLiveData<List<DynamicCapsuleData>>()
    val dynamicCapsuleData: LiveData<List<DynamicCapsuleData>> = _dynamicCapsuleData

    // 首页小部件状态
    internal val _homepageWidgetState = MutableLiveData<HomepageWidgetState>()
    /**
     * Each selectHomepageWidget call may produce two values: a quick preview from cache posted by
     * determineWidgetState, then the final state set on Main.
     */
    val homepageWidgetState: LiveData<HomepageWidgetState> = _homepageWidgetState

    // 胶囊索引重置触发器
    private var capsuleResetTrigger = 0
    /**
     * Goes up by one on every resetCapsuleIndex call and never goes down, so two reads differ only
     * if a reset happened between them.
     */
    fun getCapsuleResetTrigger(): Int = capsuleResetTrigger

    // 当前胶囊索引
    private var currentCapsuleIndex = 0
    /**
     * Set by updateCapsuleIndex without any range check against the loaded capsule list, and put
     * back to 0 by resetCapsuleIndex.
     */
    fun getCurrentCapsuleIndex(): Int = currentCapsuleIndex

    fun cbCoachMarkViewExpand() {
        _cbCoachMarkFinishLayout.value = Unit
    }

    /**
     * Content ids whose exposure has already been reported. A successful ASAP pull clears it, so
     * banners from the new content are reported again.
     */
    private val hasExposeAsapBannerIdList: MutableList<String> by lazy {
        mutableListOf()
    }

    init {
        // Runs on every construction, including after state restore, so the bottom tab always
        // starts at HBN_HOME.
        selectedBottomItemId = "HBN_HOME"
    }

    /**
     * 创建asapcdpData
     * **/
    private fun createCdpDataInfo(spm: SPM?, contentItem: ContentItem): AsapCdpDataInfo? {
        // Items without attributes are dropped; mapNotNull in loadASAPData skips the null.
        val extendInfos = contentItem.attributes ?: return null
        val imgUrl = extendInfos["imageUrl"]
        val href = extendInfos["href"]
        // Both imageUrl and href must be non-empty, or the item is dropped. contentId comes from
        // extendInfo, not from attributes, and may be null.
        if (!imgUrl.isNullOrEmpty() && !href.isNullOrEmpty()) {
            return AsapCdpDataInfo().apply {
                this.imgUrl = imgUrl
                this.href = href
                contentId = contentItem.extendInfo?.get("contentId")
                this.contentItem = contentItem
                this.spm = spm
            }
        }
        return null
    }

    fun getDynamicBannerData(): MutableLiveData<HomePageDynamic> = dynamicBannerData

    fun getHomePageUILiveData(): MutableLiveData<F2FLiveDataBean> = homePageUILiveData

    fun trackResume() {
        // selectedRegion falls back to buildDefaultRegion when none is saved, so the region passed
        // here is never missing.
        HomePageCTTracker.homepageView(
            selectedRegion.region.toValidString(),
            UxTestAmcsCenter.getExpirementId()
        )
    }

    /**
     * 加载首頁動態胶囊數據
     *
     * 使用协程异步加载并更新到 LiveData 供 UI 观察
     */
    fun loadHeaderCapsuleData() {
        // 检查功能开关
        if (!isHomepageDropdownCapsuleSwitchEnable) {
            // With the switch off, the existing capsule list is left unchanged rather than
            // cleared.
            return
        }

        // Loads on IO, then switches to Main because value may only be set on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val capsuleList = loadDynamicCapsuleData()
            // 切到主线程更新 LiveData
            withContext(Dispatchers.Main) {
                _dynamicCapsuleData.value = capsuleList
            }
        }
    }

    /**
     * 更新动态胶囊索引
     */
    fun updateCapsuleIndex(newIndex: Int) {
        currentCapsuleIndex = newIndex
        LogUtils.d("HomeListActivityViewModel - Capsule index updated to: $newIndex")
    }

    /**
     * 重置胶囊索引
     */
    fun resetCapsuleIndex() {
        currentCapsuleIndex = 0
        // Bumping the trigger lets observers tell this reset apart from a plain index change to 0
        // through updateCapsuleIndex.
        capsuleResetTrigger++
        LogUtils.d("HomeListActivityViewModel - Capsule index reset to 0, trigger: $capsuleResetTrigger")
    }

    /**
     * 加载动态胶囊数据（suspendCancellableCoroutine 包装 CDP 手动拉取）
     */
    private suspend fun loadDynamicCapsuleData(): List<DynamicCapsuleData> {
        // The enable check always uses the non-search code, even when the pull below uses the
        // search code.
        if (!isDynamicCapsuleEnabled()) return emptyList()
        // The coroutine stays suspended until CapsuleSpaceInfoCallback resumes cont; it receives
        // both the continuation and this view model. The space code has a search variant: when
        // search is supported, HOME_XB_CAPSULE_SEARCH is pulled.
        return suspendCancellableCoroutine { cont ->
            val spaceCode =
                if (HomeSearchHelper.isSupportSearch()) "HOME_XB_CAPSULE_SEARCH"
                else "HOME_XB_CAPSULE"

            CdpDataManager.getInstance().getSpaceInfo(spaceCode, CapsuleSpaceInfoCallback(cont, this))
        }
    }

    fun isDynamicCapsuleEnabled(): Boolean {
        return CdpLoadSpaceCodeManager.isEnable("HOME_XB_CAPSULE")
    }

    /**
     * 选择首页小部件展示
     */
    fun selectHomepageWidget(force: Boolean) {
        // determineWidgetState runs on IO, and the result is applied on Main. Any exception goes
        // to handler, and then no final state is set.
        viewModelScope.launch(handler + Dispatchers.IO) {
            val widgetState = determineWidgetState(force)
            withContext(Dispatchers.Main) {
                // The three Esub states set homePageDynamic.isShow to false, which changes the
                // shared object without setting dynamicBannerData again. EsubDefault and Fallback
                // leave isShow as it was.
                when (widgetState) {
                    is HomepageWidgetState.EsubSubsidy -> {
                        LogUtils.d("HOMEPAGE_WIDGET: Esub Subsidy active – β5 card-back")
                        homePageDynamic.isShow = false
                        _homepageWidgetState.value = widgetState
                    }
                    is HomepageWidgetState.EsubMarket -> {
                        LogUtils.d("HOMEPAGE_WIDGET: Esub market-priced – β5 card-front")
                        homePageDynamic.isShow = false
                        _homepageWidgetState.value = widgetState
                    }
                    is HomepageWidgetState.EsubData -> {
                        LogUtils.d("HOMEPAGE_WIDGET: EsubData received, waiting for state determination")
                        homePageDynamic.isShow = false
                        _homepageWidgetState.value = widgetState
                    }
                    is HomepageWidgetState.EsubDefault -> {
                        LogUtils.d("HOMEPAGE_WIDGET: eSub default, continue to next")
                        _homepageWidgetState.value = widgetState
                    }
                    is HomepageWidgetState.Fallback -> {
                        LogUtils.d("HOMEPAGE_WIDGET: Esub not applicable – fallback to existing")
                        _homepageWidgetState.value = widgetState
                    }
                }
            }
        }
    }

    // 先用缓存更新小部件，再按需刷新资格与油价数据
    private suspend fun determineWidgetState(force: Boolean): HomepageWidgetState {
        // When the widget feature is off, Fallback is returned before any cache read or network
        // call.
        if (!EsubAmcsCenter.isEsubHomepageWidgetEnabled()) {
            return HomepageWidgetState.Fallback
        }
        // Contingency mode, the FUELSUBSIDY module emergency switch or the disable list each give
        // EsubDefault without touching the cache.
        if (EsubAmcsCenter.isEsubContingencyOn() ||
            TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(
                "FUELSUBSIDY",
                "FUELSUBSIDY"
            ).isDisable() ||
            EsubAmcsCenter.isEsubInDisableList()
        ) {
            return HomepageWidgetState.EsubDefault
        }

        // From here on there are two phases. First a preview built only from cache is posted, so
        // the UI updates right away. Then eligibility and pricing are refreshed when needed, and
        // the final state is returned.
        val cache = esubCacheManager.getEsubCache()
        val eligCache = cache?.eligibility
        val pricingCache = cache?.pricing
        if (eligCache != null) {
            // The expiry check is called with a different second argument here than in the hit
            // check below, so the two results can differ for the same entry.
            val ineligibleExpired = eligCache.isExpiredByAmcsTtl("cdb_fuel_subsidy_check", false)
            when {
                // A null isEligible counts as not eligible. An unexpired, unforced ineligible
                // cache returns Fallback at once, with no network call; otherwise Fallback is
                // posted as the preview and eligibility is checked again.
                eligCache.data.isEligible != true -> {
                    if (ineligibleExpired || force) {
                        _homepageWidgetState.postValue(HomepageWidgetState.Fallback)
                    } else {
                        return HomepageWidgetState.Fallback
                    }
                }
                // Eligible, and pricing is cached: the preview is built from both cached entries,
                // whatever the pricing entry's age.
                pricingCache != null -> {
                    _homepageWidgetState.postValue(createEsubWidgetFromCache(eligCache, pricingCache))
                }
                else -> {
                    _homepageWidgetState.postValue(HomepageWidgetState.EsubDefault)
                }
            }
        } else {
            // No eligibility cache at all: the preview is EsubDefault until the fetch below
            // resolves.
            _homepageWidgetState.postValue(HomepageWidgetState.EsubDefault)
        }

        val isEligCacheHit = eligCache != null && !eligCache.isExpiredByAmcsTtl(
            "cdb_fuel_subsidy_check",
            true
        )
        // Fetch when forced or on a cache miss. The value used is whatever saveEligibilityCache
        // returns. If the fetch fails or that value is null, the older cached data is used
        // instead.
        val resolvedEligibility = if (force || !isEligCacheHit) {
            esubRepository.checkEligibility().getOrNull()
                ?.let { esubCacheManager.saveEligibilityCache(it) }
                ?: eligCache?.data
        } else {
            eligCache.data
        }
        // No fresh and no cached eligibility: EsubDefault.
        resolvedEligibility ?: return HomepageWidgetState.EsubDefault
        // Even a fresh ineligible result ends at Fallback, before any pricing request is made.
        if (resolvedEligibility.isEligible != true) return HomepageWidgetState.Fallback

        val isPricingCacheHit =
            pricingCache != null && !pricingCache.isExpiredByAmcsTtl("cdb_fuel_price_query")
        // Pricing follows the same rule as eligibility: refetch when forced or stale, and fall
        // back to the cached data on failure.
        val resolvedPricing = if (force || !isPricingCacheHit) {
            esubRepository.getFuelPricing().getOrNull()
                ?.let { esubCacheManager.savePricingCache(it) }
                ?: pricingCache?.data
        } else {
            pricingCache.data
        }
        resolvedPricing ?: return HomepageWidgetState.EsubDefault

        // Both quota values must be present. For example, available 20 gives EsubSubsidy;
        // available 0 or below gives EsubMarket. The total is only checked for null.
        val r = esubRepository.convertToBudi95QuotaResult(resolvedEligibility)
        val total = r.quotaTotal
        val avail = r.quotaAvailable
        if (total == null || avail == null) return HomepageWidgetState.EsubDefault
        val pad = HomepageWidgetState.EsubData(r, resolvedPricing)
        return if (avail > 0) HomepageWidgetState.EsubSubsidy(pad) else HomepageWidgetState.EsubMarket(pad)
    }

    /**
     * Same quota rule as the end of determineWidgetState, applied to cached entries to build the
     * preview state.
     */
    private fun createEsubWidgetFromCache(
        eligCache: CacheEntry<EligibilityCache>,
        pricingCache: CacheEntry<PricingCache>
    ): HomepageWidgetState {
        val budi95 = esubRepository.convertToBudi95QuotaResult(eligCache.data)
        val total = budi95.quotaTotal
        val avail = budi95.quotaAvailable
        if (total == null || avail == null) return HomepageWidgetState.EsubDefault
        val pad = HomepageWidgetState.EsubData(budi95, pricingCache.data)
        return if (avail > 0) HomepageWidgetState.EsubSubsidy(pad) else HomepageWidgetState.EsubMarket(pad)
    }

    /**
     * 优先使用未过期的 ASAP 缓存，否则重新拉取
     */
    @SuppressLint("VisibleForTests")
    fun checkAndLoadAsapAds() {
        // The audience must be exactly "ASAP" and the ASAP switch must be on; otherwise the
        // LiveData is left untouched.
        if (!isAsapBanner()) {
            return
        }

        if (!aSAPSwitch) {
            return
        }

        val asapCacheData = asapStorage.getAsapCache()

        val isCacheExpired = asapStorage.cacheIsExpired()
        LogUtils.d("asapLog ---> isCacheExpired=$isCacheExpired")
        // A non-empty, unexpired cache is set synchronously, so this must run on the main thread.
        // With no usable cache, a pull happens only when the ASAP component is initialised;
        // otherwise nothing is emitted.
        if (!asapCacheData.isNullOrEmpty() && !isCacheExpired) {
            LogUtils.d("asapLog ---> cache is not empty and use cache")
            aSAPAdsData.value = asapCacheData
        } else if (ComponentManager.getASAP().isInit) {
            loadASAPData()
        }
    }

    fun getASAPAdsData(): MutableLiveData<List<AsapCdpDataInfo>> {
        return aSAPAdsData
    }

    private fun loadASAPData() {
        val spacePullInfo = SpacePullInfo().apply {
            spaceCode = "TNGD_HOME_PAGE_REC_BANNER_AREA"
        }
        ComponentManager.getASAP().getBusinessComponent().pullSpaceContent(spacePullInfo, object : BusinessCallBack {
            override fun onSuccess(spaceContent: SpaceContent?) {
                // Clearing before mapping means exposures for the new content are reported again,
                // even if the pull returns nothing usable.
                hasExposeAsapBannerIdList.clear()
                val asapCdpDataInfos = spaceContent?.contentItems?.mapNotNull {
                    createCdpDataInfo(spaceContent.spm, it)
                }?.toMutableList() ?: mutableListOf()
                LogUtils.d("asapLog ---> loadASAPData success and size is ${asapCdpDataInfos.size}")
                // An empty result neither updates the LiveData nor overwrites the cache, so the
                // previous banners stay. postValue is used because the callback thread is not
                // fixed here.
                if (asapCdpDataInfos.isNotEmpty()) {
                    aSAPAdsData.postValue(asapCdpDataInfos)
                    asapStorage.saveAsapCache(asapCdpDataInfos)
                }
            }

            // Failures are only logged; the existing data and cache stay as they are.
            override fun onFailure(errorCode: Int, errorMsg: String, throwable: Throwable?) {
                LogUtils.e("asapLog ---> loadASAPData onFailure: $throwable")
            }
        })
    }

    @SuppressLint("VisibleForTests")
    fun initAds(context: Context) {
        // Ads are blocked by the switch or by the emergency mode of the ADBANNER module. Otherwise
        // loading starts only after AdManager reports that initialisation succeeded.
        if (!googleAdsSwitch ||
            TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(
                "ADBANNER", "Ad Banner"
            ).isDisable()
        ) {
            _canLoadGoogleAds.value = false
        } else {
            _canLoadGoogleAds.value = true
            AdManager.initializeIfNeeded(context) {
                if (it) {
                    loadAds(context)
                }
            }
        }
    }

    fun initHomepageCarousel() {
        _canLoadGoogleAds.value = true
    }

    fun getGoogleAdsData(): MutableLiveData<NativeCustomFormatAd> {
        return googleAdsData
    }

    fun getBottomBarData(): MutableLiveData<BottomBarEvent> {
        return bottomBarData
    }

    fun navigationDialogBlueTapEmergency() {
        homeDialogEvent.value = HomeDialogEvent.ShowBlueTapEmergency
    }

    override fun verifySwitchOnF2FPay(f2fResult: F2fpayCheckOpenResult?, iF2Callback: IF2FPaySwitchOnVerifier.Callback) {
        mOpenEnv = F2FOpenEnvUtils.F2fSession(f2fResult, iF2Callback)
        F2FOpenEnvUtils.saveSession(mOpenEnv)
        // A missing extendInfo, a missing key or a null value all give an empty securityId.
        val securityId = mOpenEnv.checkOpenResult?.extendInfo?.getOrDefault("securityId", "") ?: ""
        // The UI state comes from a fixed code. Setting it prompts the screen to collect
        // credentials, which later reach startF2FPaySwitchOn.
        homePageUILiveData.value =
            F2FLiveDataBean(HomePageUIState(152979).uiState, securityId)
    }

    /**
     * 开启F2FPay
     */
    internal fun startF2FPaySwitchOn(securityId: String?, tokenId: String?) {
        // Builds the switch-on request with the public key from the stored check result. When QR
        // pay (B-scan-C) is open, it sends a scene type, the securityId and, for face or
        // security-auth users, device metaInfo; otherwise it sends only the tokenId. businessNo is
        // always added, and the request goes back through the callback saved by
        // verifySwitchOnF2FPay.
        val request = DefaultOpenComponent.buildPasswordSwitchOnRequest(app, "", mOpenEnv.checkOpenResult?.publicKey)
        val extMap = mutableMapOf<String, String?>()
        if (DrabelioAmcsCenter.isBScanCOpen()) {
            if (Hummingbird.provide(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache().isFaceEnable() || DeviceBioAmcsCenter.isSecAuthMenuEnabled
            ) {
                // metaInfo may be null when the component or its wrapper is missing; the map
                // accepts null values.
                val metaInfo = client.component?.uapWrapper?.getEnvData(app, 4, null)
                extMap["metaInfo"] = metaInfo
            }
            extMap["sceneType"] = "ENABLE_QR_PAY"
            extMap["securityId"] = securityId
        } else {
            extMap["tokenId"] = tokenId
        }
        extMap["businessNo"] = mOpenEnv.businessNo
        request.extParams = extMap
        mOpenEnv.callback.onVerifyCallback(request)
    }

    fun checkAuthProductToF2FPaySwitchOn(homeContainer: IHomeContainer, verifyId: String) {
        // Runs on Main with handler, so a failure in checkAuthProductBody is only printed.
        viewModelScope.launch(Dispatchers.Main + handler) {
            checkAuthProductBody(homeContainer, verifyId)
        }
    }

    /**
     * Suspends until HomeListActivityViewModelUapVerifyCallback resumes with a
     * SuspendCoroutineBean; both success and error arrive as normal results, never as exceptions.
     */
    internal suspend fun uapVerify(activity: Activity, verifyId: String) = suspendCancellableCoroutine<SuspendCoroutineBean> { continuation ->
        client.component?.uapWrapper?.startVerify(activity, verifyId, HomeListActivityViewModelUapVerifyCallback(activity, continuation))
    }

    internal fun showError(activity: Activity, error: String?) {
        showDialog(
            activity,
            null,
            error,
            negative = TNGLanguageStoreManager.getCopyWritingString("util.alert.button.ok", R.string.common_btn_ok),
            cancelable = false
        )
    }

    internal fun showDialog(
        activity: Activity,
        title: String? = null,
        msg: String? = null,
        positive: String? = "",
        negative: String?,
        cancelable: Boolean = false
    ) {
        // A null or blank message shows no dialog at all, so showError with no text does nothing.
        if (!msg.isNullOrBlank()) {
            DialogHelper.show(activity, title, msg, positive, negative, cancelable)
        }
    }

    /**
     * New pin 输入框完成输入监听
     */
    internal fun newPinInputClick(act: IHomeContainer, pin: String) {
        // pinInputBody runs on Main. Its exceptions go to PinInputExceptionHandler, which is given
        // the handler key, the container and this view model.
        viewModelScope.launch(Dispatchers.Main + PinInputExceptionHandler(CoroutineExceptionHandler, act, this@HomeListActivityViewModel)) {
            pinInputBody(act, pin)
        }
    }

    /**
     * 选中的国家
     */
    var selectedRegion: GnRegionListBean
        get() = savedStateHandle.get<GnRegionListBean>("region") ?: buildDefaultRegion()
        set(value) {
            // The getter builds a new default region on each read while none is saved; the default
            // itself is never stored.
            savedStateHandle["region"] = value
        }

    @VisibleForTesting
    fun getValidRegionBean(selectedRegion: String): GnRegionListBean? {
        // Returns a bean only if the region is both in the dynamic country list and among the
        // valid regions. For example, "SG" present in both gives the first valid bean with region
        // "SG"; if it is missing from either list, the result is null.
        val validRegionAcDetectPush = provider(IPaymentRegionStorage::class.java).getValidRegionAcDetectPush()
        val dynamicList = cbhDynamicCountryList

        dynamicList.forEach { dynamicCountry ->
            validRegionAcDetectPush.forEach { validRegionBean ->
                if (validRegionBean.region == dynamicCountry && validRegionBean.region == selectedRegion) {
                    return validRegionBean
                }
            }
        }
        return null
    }

    fun getCbDeeplinkSwitchTag(regionCode: String): String {
        // Once "isbootfrist" is true, the Malaysian home fragment is always chosen. Before that,
        // "MY" is saved as the selection, and a valid cross-border region is saved, gets its icon
        // and becomes selectedRegion. An invalid region falls back to the MY fragment and saves
        // nothing.
        if (StorageHelper.getBoolean("isbootfrist", false)) {
            return "mysHomeFragment"
        } else {
            if (regionCode == "MY") {
                cbhStorage.saveSelectedRegion("MY")
                return "mysHomeFragment"
            } else {
                // 冷启动，按照Deeplink 优先级去进行展示
                val selectedRegion = getValidRegionBean(regionCode)
                selectedRegion?.run {
                    PaymentGnRegionUtils.addRegionIcon(this)
                    this@HomeListActivityViewModel.selectedRegion = this
                    cbhStorage.saveSelectedRegion(region.toValidString())
                    return "cbHomeFragment"
                }
                return "mysHomeFragment"
            }
        }
    }

    @VisibleForTesting
    fun getTimeZoneRegion(): String {
        // The lookup is cached by time zone id. If the id matches the last stored one, the stored
        // region is returned without searching. Otherwise the first region whose city list
        // contains the id is taken (an empty string if none), and the pair is saved.
        val lastTimeZone = TimeZone.getDefault().id
        if (cbhStorage.getLastTimeZone() == lastTimeZone) {
            return cbhStorage.getLastRegion()
        }
        val regionBean = PaymentGnRegionUtils.getFullSimpleRegions().find {
            it.citylist?.contains(lastTimeZone) == true
        }
        val region = regionBean?.regionCode ?: ""
        cbhStorage.saveLastTimeZoneAndRegion(lastTimeZone, region)
        return region
    }

    /**
     * Applies only while "isbootfrist" is false. A cold-start region goes through the deeplink
     * rules. Otherwise the time-zone region is used, overridden by a saved cross-border region.
     * For example, time zone "SG" with saved "MY" yields the MY fragment. A time-zone result of
     * "MY" skips the saved region entirely.
     */
    fun getAutoSwitchFragmentTag(coldStartRegion: String): String {
        // 判断CB是否初次展示，初次展示是MY 首页，不执行以下逻辑
        if (!StorageHelper.getBoolean("isbootfrist", false)) {
            if (coldStartRegion.isNotEmpty()) {
                return getCbDeeplinkSwitchTag(coldStartRegion)
            } else {
                // 先取时区所在国家
                val region = getTimeZoneRegion()
                if (region != "MY") {
                    var selectRegion: String = region
                    // 已保存的 CB 国家优先
                    val savedRegion = cbhStorage.getSelectedRegion()
                    if (savedRegion.isNotEmpty()) {
                        selectRegion = savedRegion
                    }
                    if (selectRegion != "MY") {
                        // 可展示国家名单内
                        val selectBean = getValidRegionBean(selectRegion)
                        selectBean?.run {
                            PaymentGnRegionUtils.addRegionIcon(this)
                            // Unlike the deeplink path, this sets selectedRegion but does not save
                            // the region to cbhStorage.
                            this@HomeListActivityViewModel.selectedRegion = this
                            return "cbHomeFragment"
                        }
                    }
                }
            }
        }
        return "mysHomeFragment"
    }

    fun setPayFromWidget(isPayFromWidget: Boolean) {
        payFromWidget = isPayFromWidget
    }

    fun isPayFromWidget() = payFromWidget

    /**
     * 调用TPA Activity
     */
    fun startTpaActivity() {
        // The flag is cleared before dispatch, so only this launch uses the widget variant of the
        // link.
        if (payFromWidget) {
            payFromWidget = false
            URIDispatcherImp.dispatchURI("tngdwallet://client/dl/tpapayment?from=appWidget")
        } else {
            URIDispatcherImp.dispatchURI("tngdwallet://client/dl/tpapayment")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the pay client's component when this view model is cleared.
        client.component?.release()
    }

    /**
     * 是否是ASAP banner
     */
    @SuppressLint("VisibleForTests")
    fun isAsapBanner(): Boolean {

        // Case-sensitive exact match; any other or null audience means no ASAP banner.
        val asapAudience = asapStorage.getAsapAudience()
        return "ASAP" == asapAudience
    }

    fun rpcCheckWhitelist() {
        val loginInfo = provider(ILoginStorage::class.java)
        Hummingbird.provide(IWhitelistInfoApi::class.java).isUserWhitelist(
            loginInfo.getSessionId(),
            loginInfo.getLoginId(),
            "ESUB_REGISTRATION",
            loginInfo.getProgramCode(),

            object : OpMpListener<WhitelistCheckResponse> {
                override fun onSuccess(result: WhitelistCheckResponse) {
                    super.onSuccess(result)
                    _isWhitelistShow.value = true
                }

                override fun onFailure(cause: OpMpException) {
                    super.onFailure(cause)
                    // Only "NF" sets false; any other failure leaves the previous value, or no
                    // value, in place.
                    if (cause.status == "NF") {
                        _isWhitelistShow.value = false
                    }
                }
            }
        )
    }

    private fun loadAds(context: Context) {
        try {
            // Values in the remote ads config override the defaults: the homepage_banner ad unit
            // from AdManager and the build's custom native id. Any exception while building or
            // starting the load is logged, and no ad is set.
            val config = googleAdsConfig
            val adUnitId = config.optString("adUnitID", AdManager.getAdUnitID("homepage_banner"))
            val formatId = config.optString(
                "formatId",
                ClientHelper.getTngBuildConfig().customNativeId
            )

            val adLoader = AdLoader.Builder(context, adUnitId)
                .forCustomFormatAd(formatId, {
                    googleAdsData.value = it
                }, null)
                .withAdListener(GamBannerAdListener())
                .build()

            val adRequest = AdManagerAdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * 将"是"、"否"等字符串转换为对应的整型值。
     *
     */
    private fun makeYesAndNoToInt(inputString: String): Int {
        // Case-insensitive: "YES", "True" and "1" give 1; anything else, including the empty
        // string used for missing extras, gives 0.
        val v = if (inputString.equals("Yes", ignoreCase = true) ||
            inputString.equals("true", ignoreCase = true) ||
            inputString.equals("1", ignoreCase = true)
        ) {
            1
        } else {
            0
        }

        return v
    }

    /**
     * 插入下发的动态 banner，再查询需要展示的 banner
     */
    fun insertAndQuery(list: List<CleverTapDisplayUnit>) {
        // The current banner object is set first, even when the feature is disabled, so observers
        // always receive a value. Because of value, this must be called on the main thread.
        dynamicBannerData.value = homePageDynamic
        if (!isDynamicBannerEnable ||
            TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(
                "DYNAMICBANNER", "Dynamic Banner"
            ).isDisable()
        ) {
            return
        }
        viewModelScope.launch(handler + Dispatchers.IO) {
            // The first query in the process clears the table once; later calls add to what is
            // already stored.
            if (BannerManager.firstDynamicQuery) {
                dynamicDao.deleteBanners()
                BannerManager.firstDynamicQuery = false
            }
            for (i in list) {
                // The first field is the part of unitID before the first "_", so "abc_12" gives
                // "abc" and an id without "_" is used whole. Non-numeric priority or max_exposure
                // gives 0, and missing text extras give "".
                dynamicDao.insert(
                    DynamicBannersBean(
                        i.unitID.split("_")[0],
                        i.unitID,
                        i.customExtras["priority"]?.toIntOrNull() ?: 0,
                        i.customExtras["max_exposure"]?.toIntOrNull() ?: 0,
                        i.customExtras["custom_tag"] ?: "",
                        i.customExtras["deeplink"] ?: "",
                        i.customExtras["image"] ?: "",
                        i.customExtras["campaign"] ?: "",
                        makeYesAndNoToInt(i.customExtras["ignore_click"] ?: ""),
                        makeYesAndNoToInt(i.customExtras["is_repeat"] ?: "")
                    )
                )
            }
            // Runs after all inserts and before the query below.
            dynamicStateDao.insertIfNotExist()

            // When no banner is found, the repeatable banners' counts are reset and the query runs
            // a second time; when one is found, it is used.
            val bean: DynamicJoin? = dynamicDao.queryBanner().let {
                if (it == null) {
                    dynamicStateDao.updateUnitId()
                    dynamicDao.queryBanner()
                } else {
                    it
                }
            }

            // If the retry also finds nothing, no banner is shown beyond the value set at the
            // start, and isShow keeps its earlier value.
            bean?.let {
                homePageDynamic.isShow = true
                homePageDynamic.unitID = bean.unitID
                homePageDynamic.unitIDDate = bean.unitIDDate
                homePageDynamic.customTag = bean.customTag
                homePageDynamic.deeplink = bean.deeplink
                homePageDynamic.image = bean.image
                homePageDynamic.campaign = bean.campaign
                homePageDynamic.exposureCount = bean.exposureCount
                homePageDynamic.createDate = bean.createDate
                // The fields are filled on IO; only the LiveData update needs Main.
                withContext(Dispatchers.Main) {
                    dynamicBannerData.value = homePageDynamic
                }
            }
        }
    }

    fun sendBottomBarEvent(event: BottomBarEvent) {
        bottomBarData.value = event
    }

    /**
     * Keeps each id at most once.
     */
    fun updateAsapExposeId(contentId: String) {
        if (!hasExposeAsapBannerIdList.contains(contentId)) {
            hasExposeAsapBannerIdList.add(contentId)
        }
    }

    /**
     * True until updateAsapExposeId records the id, and true again after each successful ASAP pull
     * clears the list.
     */
    fun needUploadAsapExpose(contentId: String) = !hasExposeAsapBannerIdList.contains(contentId)

    fun updateBannerExposureFlow(unitId: String) {
        // Fire-and-forget on IO; nothing reports whether the update succeeded.
        viewModelScope.launch(Dispatchers.IO) {
            dynamicStateDao.updateExposureCount(unitId)
        }
    }

    fun updateBannerClickFlow(unitId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            dynamicStateDao.updateClicked(unitId)
        }
    }

    fun querySeeds() {
        val memberId = provider(ILoginStorage::class.java).getAccountId()
        // The same switch decides both the request flag and the storage key for the returned
        // seeds.
        val isRecurring = duitnowP2PSwitch()
        fundApi.getQrSeed(
            memberId,
            "01",
            isRecurring,
            null,
            {
                if (it.success) {
                    ReceiveSpmTracker.SpmId.requestQrArchResultSuccess()
                    val seeds = it.seeds
                    // An empty seed, or the literal text "null", is not stored, but the request is
                    // still tracked as a success.
                    if (seeds.isNotEmpty() && seeds != "null") {
                        if (isRecurring) {
                            StorageHelper.putString("p2p_duitnow_static_seeds", seeds)
                        } else {
                            StorageHelper.putString("foreverseeds", seeds)
                        }
                    }
                } else {
                    ReceiveSpmTracker.SpmId.requestQrArchResultFail()
                }
            },
            {
                // A transport failure is tracked as a failure, the same as an unsuccessful
                // response.
                ReceiveSpmTracker.SpmId.requestQrArchResultFail()
            }
        )
    }

    /**
     * 获取动态资源胶囊内容
     */
    internal fun processDynamicCapsule(cdpSpaceInfo: CdpSpaceInfo?): List<DynamicCapsuleData> = cdpSpaceInfo?.cdpContentInfos?.let { cdpContentInfos ->
        try {
            // Each content's data is a JSON object whose "text" field holds another JSON document
            // for the capsule DTO. One bad item throws, and the whole result becomes an empty
            // list. Otherwise the list is sorted by CapsulePriorityComparator and cut to 5, so 8
            // items give the top 5.
            cdpContentInfos.map {
                val data = JSON.parseObject(it.data)
                val dynamicCapsuleDTO = JSON.parseObject(data.optString("text"), DynamicCapsuleDTO::class.java)
                dynamicCapsuleDTO.toDynamicCapsuleData()
            }.let {
                if (it.isNotEmpty()) {
                    it.sortedWith(CapsulePriorityComparator<DynamicCapsuleData>()).take(5)
                } else {
                    it
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
            emptyList<DynamicCapsuleData>()
        }
    } ?: emptyList()
}
