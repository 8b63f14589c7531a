package my.com.dorrevia.funding.visa.dashboard

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.model.CdpContentInfo
import java.time.Clock
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.lifecycle.PageLifecycleTracker
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.visaCardEnhanceUiInitiativeSwitch
import my.com.dorrevia.common.aliservice.amcs.visaCardMultipleSwitchEnable
import my.com.dorrevia.common.aliservice.amcs.visaClickToPaySwitch
import my.com.dorrevia.common.aliservice.amcs.isGoCreditEnable
import my.com.dorrevia.common.aliservice.amcs.isVisaCardOverseaSpendingEnable
import my.com.dorrevia.common.aliservice.amcs.isVisaCardReplaceContingency
import my.com.dorrevia.common.aliservice.amcs.isVisaDashboardCoachMarkFixContingencyEnable
import my.com.dorrevia.common.aliservice.amcs.isVisaEcommEnhancementEnable
import my.com.dorrevia.common.aliservice.amcs.visaCardGokBannerEnable
import my.com.dorrevia.common.aliservice.amcs.visaCardLimitEnable
import my.com.dorrevia.common.aliservice.cdp.CdpContentLoader
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.configcenter.TngBuildConfig
import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.DisplayLimitUtil
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.isMy
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.funding.Event
import my.com.dorrevia.funding.storage.IFundingStorage
import my.com.dorrevia.funding.util.UserLocationUtils
import my.com.dorrevia.funding.visa.IVisaFxRateRepository
import my.com.dorrevia.funding.visa.QueryFxRateRequest
import my.com.dorrevia.funding.visa.VisaCardDetailsDeliveryInfo
import my.com.dorrevia.funding.visa.VisaCardInfo
import my.com.dorrevia.funding.visa.VisaCardStatus
import my.com.dorrevia.funding.visa.bannerTypeToSceneTypeMap
import my.com.dorrevia.funding.visa.bannerTypeToSecuritySettingMap
import my.com.dorrevia.funding.visa.isFaceEnableWithVisaCard
import my.com.dorrevia.funding.visa.overseaSpendingBanner
import my.com.dorrevia.funding.visa.recurringPaymentBanner
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateRepository
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.CurrencyExchangeRateInfo
import my.com.dorrevia.funding.visa.dashboard.helper.VisaFxRateHelper
import my.com.dorrevia.funding.visa.model.VisaCardEnableSettingBannerItemModel
import my.com.dorrevia.funding.visa.model.VisaCardOverseaBannerStorage
import my.com.dorrevia.funding.visa.model.VisaCardRecurringPaymentBannerStorage
import my.com.dorrevia.funding.visa.model.VisaDashboardBannerTrackingConfig
import my.com.dorrevia.funding.visa.rpc.VisaCardClickToPayQueryRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardNumberQueryRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardNumberQueryResult
import my.com.dorrevia.funding.visa.rpc.VisaCardStatusUpdateRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardUpdateSecuritySettingsRequest
import my.com.dorrevia.funding.visa.settings.IVisaCardSecuritySettingsRepository
import my.com.dorrevia.funding.visa.settings.VisaCardControlInfo
import my.com.dorrevia.funding.visa.settings.VisaCardSecuritySettingsRepository
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.model.IUapVerifyExecutor
import my.com.dorrevia.user.rpc.RiskInitVerifyResult

class VisaCardDashBoardPresenter(
    private val riskInitVerify: IUapVerifyExecutor,
    internal val repository: IVisaCardDashBoardRepository,
    private val fxRateRepository: IVisaFxRateRepository,
    private val settingRepository: IVisaCardSecuritySettingsRepository,
    internal val recurringPaymentBannerStorage: VisaCardRecurringPaymentBannerStorage,
    internal val overseaBannerStorage: VisaCardOverseaBannerStorage,
    private val urlData: MutableLiveData<Event<String>>,
    override val overseaBannerVisibility: MutableLiveData<Boolean>,
    private val clock: Clock = Clock.systemDefaultZone()
) : ViewModel(),
    IBase.Presenter<IVisaCardDashBoardView>, IVisaCardDashBoardPresenter {

    @Inject
    constructor() : this(
        Hummingbird.provide(IUapVerifyExecutor::class.java),
        VisaCardDashBoardRepository(),
        VisaFxRateRepository(),
        VisaCardSecuritySettingsRepository(),
        VisaCardRecurringPaymentBannerStorage(),
        VisaCardOverseaBannerStorage(),
        MutableLiveData(),
        MutableLiveData(false)
    )

    internal var mView: IVisaCardDashBoardView? = null

    private var cardId = ""
    private val _blockedFunctionsToExecuteAfterCoachMark = ArrayList<() -> Unit>()

    private val _enableSettingBannerList =
        MutableLiveData<List<VisaCardEnableSettingBannerItemModel>?>()
    override val enableSettingBannerList: LiveData<List<VisaCardEnableSettingBannerItemModel>?> =
        _enableSettingBannerList
    override fun isRecurringPaymentEnabled(): Boolean = repository.getAutoBillingEnabledStatus().toBoolean()
    private val _visaClickToPayState = MutableStateFlow(false)
    override val visaClickToPayState: StateFlow<Boolean> = _visaClickToPayState.asStateFlow()
    override val blockedFunctionsToExecuteAfterCoachMark: List<() -> Unit> =
        _blockedFunctionsToExecuteAfterCoachMark

    val userId: String
        get() = Hummingbird.provide(ILoginStorage::class.java).getAccountId()

    private val highlightSpaceCode = "VISA_CARD_DASHBOARD_HIGHLIGHT_BANNER"
    private val visaConfigSpaceCode = "VISACARD_UPGRAGE_CONFIG"

    override fun initCardId(cardId: String) {
        this.cardId = cardId
    }

    override fun queryCardSetting(params: DashBoardVerifiedRequestParams) {
        viewModelScope.launch(
            CoroutineExceptionHandler { _, _ -> mView?.hideLoading() }
        ) {
            mView?.showLoading()
            val queryCardSecuritySettingsResult =
                repository.suspendQueryCardSecuritySettings(userId, params)
            mView?.hideLoading()
            mView?.onQueryCardSettingSuccess(queryCardSecuritySettingsResult)
        }
    }

    @VisibleForTesting
    fun updateCardSettingOverseasSpending() {
        viewModelScope.launch(
            CoroutineExceptionHandler { _, _ -> mView?.hideLoading() }
        ) {
            mView?.showLoading()
            val visaCardControlInfo = VisaCardControlInfo().apply {
                this.transactionType = "INTERNATIONAL"
                this.active = true
            }
            val visaCardUpdateSecuritySettingsRequest = VisaCardUpdateSecuritySettingsRequest().apply {
                this.cardId = this@VisaCardDashBoardPresenter.cardId
                this.userId = this@VisaCardDashBoardPresenter.userId
                this.securityControlInfos = mutableListOf(visaCardControlInfo)
            }
            settingRepository.updateCardSecuritySettingsRequest(
                visaCardUpdateSecuritySettingsRequest,
                { _ ->
                    mView?.let {
                        it.hideLoading()

                        if (isVisaEcommEnhancementEnable) {
                            repository.saveInternationalStatus("true")
                            _enableSettingBannerList.value = _enableSettingBannerList.value?.filterNot { banner ->
                                banner.type == VisaDashboardBannerTrackingConfig.OVERSEAS_SPENDING
                            }
                        } else {
                            overseaBannerVisibility.value = false
                        }

                        it.onEnableOverseaSpendingSuccess()
                    }
                },
                ::updateCardSettingOverseasSpendingFail
            )
        }
    }

    @VisibleForTesting
    fun updateCardSettingRecurringPayment() {
        if (!isVisaEcommEnhancementEnable) return

        viewModelScope.launch(
            CoroutineExceptionHandler { _, _ -> mView?.hideLoading() }
        ) {
            mView?.showLoading()
            val visaCardControlInfo = VisaCardControlInfo().apply {
                this.transactionType = "AUTO_BILLING"
                this.active = true
            }
            val visaCardUpdateSecuritySettingsRequest = VisaCardUpdateSecuritySettingsRequest().apply {
                this.cardId = this@VisaCardDashBoardPresenter.cardId
                this.userId = this@VisaCardDashBoardPresenter.userId
                this.securityControlInfos = mutableListOf(visaCardControlInfo)
            }
            settingRepository.updateCardSecuritySettingsRequest(
                visaCardUpdateSecuritySettingsRequest,
                { _ ->
                    mView?.let {
                        it.hideLoading()
                        repository.saveAutoBillingEnabledStatus("true")
                        _enableSettingBannerList.value = _enableSettingBannerList.value?.filterNot { banner ->
                            banner.type == VisaDashboardBannerTrackingConfig.RECURRING_PAYMENTS
                        }
                        it.onEnableRecurringPaymentSuccess()
                    }
                },
                { status, exceptionStr ->
                    mView?.let {
                        it.hideLoading()
                        it.onEnableRecurringPaymentFail(status, exceptionStr)
                    }
                }
            )
        }
    }

    private fun updateCardSettingOverseasSpendingFail(
        status: String?,
        exceptionStr: String?
    ) {
        mView?.let {
            it.hideLoading()
            it.onEnableOverseaSpendingFail(status, exceptionStr)
        }
    }

    private fun queryCardSettingAndEnableSetting(
        params: DashBoardVerifiedRequestParams,
        bannerType: VisaDashboardBannerTrackingConfig
    ) {
        mView?.showLoading()

        val visaCardControlInfo = VisaCardControlInfo().apply {
            this.transactionType = bannerTypeToSecuritySettingMap[bannerType].toValidString()
            this.active = true
        }
        val visaCardUpdateSecuritySettingsRequest = VisaCardUpdateSecuritySettingsRequest().apply {
            this.cardId = this@VisaCardDashBoardPresenter.cardId
            this.userId = this@VisaCardDashBoardPresenter.userId
            this.securityControlInfos = mutableListOf(visaCardControlInfo)
        }

        if (!visaCardEnhanceUiInitiativeSwitch) {
            settingRepository.updateCardSecuritySettingsRequest(
                visaCardUpdateSecuritySettingsRequest,
                { _ ->
                    mView?.let {
                        _enableSettingBannerList.value = _enableSettingBannerList.value?.filterNot { banner ->
                            banner.type == bannerType
                        }
                        viewModelScope.launch(
                            CoroutineExceptionHandler { _, _ -> it.hideLoading() }
                        ) {
                            val queryCardSecuritySettingsResult =
                                repository.suspendQueryCardSecuritySettings(userId, params)
                            it.hideLoading()
                            it.onQueryCardSecurityAndEnableSettingSuccess(
                                bannerType,
                                queryCardSecuritySettingsResult
                            )
                        }
                    }
                },
                ::queryCardSettingAndEnableSettingFail
            )
        } else {
            mView?.let {
                _enableSettingBannerList.value = _enableSettingBannerList.value?.filterNot { banner ->
                    banner.type == bannerType
                }
                viewModelScope.launch(
                    CoroutineExceptionHandler { _, _ -> it.hideLoading() }
                ) {
                    val queryCardSecuritySettingsResult =
                        repository.suspendQueryCardSecuritySettings(userId, params)
                    it.hideLoading()
                    it.onQueryCardSecurityAndEnableSettingSuccess(
                        bannerType,
                        queryCardSecuritySettingsResult
                    )
                }
            }
        }
    }

    private fun queryCardSettingAndEnableSettingFail(errorCode: String?, exceptionStr: String?) {
        mView?.let {
            it.hideLoading()
            it.onQueryCardSecurityAndEnableSettingFail(errorCode, exceptionStr)
        }
    }

    override fun queryCardSecurityAndEnableSetting(
        bannerType: VisaDashboardBannerTrackingConfig,
        cardStatus: VisaCardStatus
    ) {
        if (!isVisaEcommEnhancementEnable) return

        viewModelScope.launch(
            CoroutineExceptionHandler { _, _ -> mView?.hideLoading() }
        ) {
            mView?.showLoading()
            val sceneType = bannerTypeToSceneTypeMap[bannerType].toValidString()
            if (!visaCardEnhanceUiInitiativeSwitch) {
                riskInitVerify.riskInitVerify(
                    sceneType,
                    isFaceEnableWithVisaCard(),
                    { result ->
                        mView?.let {
                            it.hideLoading()
                            val verifyId = result.verifiedId.toValidString()
                            queryCardSettingAndEnableSetting(
                                DashBoardVerifiedRequestParams(sceneType, cardId, verifyId, cardStatus),
                                bannerType
                            )
                        }
                    },
                    { errorCode, exceptionStr ->
                        mView?.let {
                            it.hideLoading()
                            it.verifyFailed(errorCode, exceptionStr)
                        }
                    })
            } else {
                // No risk verification when the enhanced UI switch is on
                val params = DashBoardVerifiedRequestParams(sceneType, cardId, "", cardStatus)
                queryCardSettingAndEnableSetting(params, bannerType)
            }
        }
    }

    private fun suspendDisplayClickToPayBanner(
        clickToPayEnabled: Boolean,
        view: IVisaCardDashBoardView?
    ) {
        view ?: return
        _visaClickToPayState.value = clickToPayEnabled
        delayFunctionRunAfterCoachMarkIfNeeded(view) {
            view.showClickToPayBanner()
        }
    }

    override fun canShowVisaNewGuid(cardInfo: VisaCardInfo?, controlFrequency: Boolean): Boolean {

        val isEligibleForTravelOrReplace = if (cardInfo?.visaCardStatus == VisaCardStatus.ACTIVE) {
            !visaCardLimitEnable()
        } else {
            (cardInfo?.visaCardStatus != VisaCardStatus.ACTIVE && (cardInfo?.allowReplace == true) &&
                    isVisaCardOverseaSpendingEnable &&
                    !isVisaCardReplaceContingency)
        }

        val canDisplay = if (controlFrequency) {
            val calendar = Calendar.getInstance()
            DisplayLimitUtil(calendar).canDisplay(userId = userId)
        } else true

        return isEligibleForTravelOrReplace &&
                visaCardMultipleSwitchEnable && canDisplay && cardInfo?.cardDesign != "TRAVEL1"
    }

    override fun initVisaEnableSettingBannerSection(cardStatus: VisaCardStatus) {
        val bannerList = mutableListOf<VisaCardEnableSettingBannerItemModel>()

        val todayYearMonth = TimeUtils.currentLocalDate(clock).year * 100 + TimeUtils.currentLocalDate(clock).monthValue

        viewModelScope.launch {
            val recurringPaymentJob = async { initRecurringPaymentBanner(cardStatus, todayYearMonth) }
            val overseaSpendingJob = async { initOverseaSpendingBanner(cardStatus, todayYearMonth) }

            recurringPaymentJob.await()?.let { bannerList.add(it) }
            overseaSpendingJob.await()?.let { bannerList.add(it) }

            _enableSettingBannerList.value = bannerList
        }
    }

    override fun closeEnableSettingBanner(type: VisaDashboardBannerTrackingConfig) {
        _enableSettingBannerList.value = _enableSettingBannerList.value?.toMutableList()?.filterNot {
            it.type == type
        }

        viewModelScope.launch {
            when (type) {
                VisaDashboardBannerTrackingConfig.RECURRING_PAYMENTS ->
                    recurringPaymentBannerStorage.incrementDismissCount()
                VisaDashboardBannerTrackingConfig.OVERSEAS_SPENDING ->
                    overseaBannerStorage.incrementDismissCount()
                else -> Unit
            }
        }
    }

    override fun resetBannerDismissCount(type: VisaDashboardBannerTrackingConfig) {
        viewModelScope.launch {
            when (type) {
                VisaDashboardBannerTrackingConfig.RECURRING_PAYMENTS ->
                    recurringPaymentBannerStorage.resetDismissCount()
                VisaDashboardBannerTrackingConfig.OVERSEAS_SPENDING ->
                    overseaBannerStorage.resetDismissCount()
                else -> Unit
            }
        }
    }

    override fun onShowEnableSettingBottomDrawer(type: VisaDashboardBannerTrackingConfig) {
        viewModelScope.launch {
            when (type) {
                VisaDashboardBannerTrackingConfig.RECURRING_PAYMENTS ->
                    recurringPaymentBannerStorage.incrementDismissCount()
                VisaDashboardBannerTrackingConfig.OVERSEAS_SPENDING ->
                    overseaBannerStorage.incrementDismissCount()
                else -> Unit
            }
        }
    }

    override fun isFirstActivated(): Boolean =
        !repository.isActivatedMarkerHasShowed(userId)

    override fun isFistPurchased(): Boolean =
        !repository.isPurchasedMarked(userId)

    override fun queryCardNumberDetails(params: DashBoardVerifiedRequestParams) {
        mView?.showLoading()
        val cardNumberRequest = VisaCardNumberQueryRequest().apply {
            setParams(params)
            this.userId = this@VisaCardDashBoardPresenter.userId
        }
        repository.queryCardNumberInfo(cardNumberRequest, { result ->
            mView?.let {
                it.hideLoading()
                val resultDetail = createCardDetailBean(result)
                it.queryCardNumberSuccess(resultDetail)
            }
        }, { errorCode, exceptionStr ->
            mView?.let {
                it.hideLoading()
                it.queryCardNumberFailed(errorCode, exceptionStr)
            }
        })
    }

    @VisibleForTesting
    fun createCardDetailBean(result: VisaCardNumberQueryResult): VisaCardDetailBean {
        val cardNumber = result.cardNumber

        val cardNumberStrBuilder = StringBuilder(cardNumber)
        val cardNumberPrintBuilder = StringBuilder()
        val cardNumberList = LinkedList<String>()

        val length = cardNumberStrBuilder.length
        for (i in 0 until 4) {
            val start = i * 4
            var end = (i + 1) * 4
            if (start < length) {
                if (end > length) {
                    end = length
                }
                val substring = cardNumberStrBuilder.substring(start, end)
                cardNumberList.add(substring)
                if (cardNumberPrintBuilder.isEmpty()) {
                    cardNumberPrintBuilder.append(substring)
                } else {
                    cardNumberPrintBuilder.append(" ").append(substring)
                }
            }
        }

        // A four-digit expiry date gets a slash after the month
        var expireDate = result.expireDate
        if (expireDate.length == 4) {
            expireDate = StringBuilder(expireDate).insert(2, "/").toString()
        }

        return VisaCardDetailBean(
            result.cardNumber,
            cardNumberPrintBuilder.toString(),
            cardNumberList,
            result.displayName,
            expireDate,
            result.cvv
        )
    }

    override fun getDashBoardContent() {
        val fieldType = "FULL"
        repository.queryCardInfo(fieldType, { result ->
            mView?.let {
                it.hideLoading()
                it.stopPullToRefresh()
                val cardResult = result.queryFirstInfo()
                it.showDashBoardInfoSuccess(cardResult)
            }
        }, { errorCode, exceptionStr ->
            mView?.let {
                it.stopPullToRefresh()
                it.showDashBoardInfoFailed(errorCode, exceptionStr)
            }
        })
    }

    override fun setFirstActivated() {
        repository.setFirstActivated(userId)
    }

    override fun setFirstPurchased() {
        repository.setFirstPurchased(userId)
    }

    override fun isShowVisaMonthDealBadge(): Boolean {
        val currentDateTime = Calendar.getInstance()
        val lastShowedDateTime = Calendar.getInstance().apply {
            timeInMillis = repository.visaMonthlyDealBadgeLastShowedDateTime
        }

        if (badgeNotShownInMonthOrNotClickBefore(currentDateTime, lastShowedDateTime)) {
            repository.visaMonthlyDealBadgeUserHasClicked = false
            repository.visaMonthlyDealBadgeLastShowedDateTime = currentDateTime.timeInMillis
            return true
        } else {
            return false
        }
    }

    private fun badgeNotShownInMonthOrNotClickBefore(
        currentDateTime: Calendar, lastShowedDateTime: Calendar
    ) = currentDateTime.get(Calendar.YEAR) != lastShowedDateTime.get(Calendar.YEAR)
            || currentDateTime.get(Calendar.MONTH) != lastShowedDateTime.get(Calendar.MONTH)
            || !repository.visaMonthlyDealBadgeUserHasClicked

    override fun setVisaMonthlyDealBadgeUserHasClicked(hasClicked: Boolean) {
        repository.visaMonthlyDealBadgeUserHasClicked = hasClicked
    }

    override val canShowGok: Boolean?
        get() = if (!visaCardGokBannerEnable()
            || !isGoCreditEnable
        )
            null
        else
            checkGokStatus()

    private fun checkGokStatus(): Boolean? {
        val status = provider(IFundingStorage::class.java).goCreditStatus
        LogUtils.d("Joestar Gok status is $status")
        when (status) {
            "ACTIVE", "SUSPENDED", "LINE_CLOSE_IN_PROGRESS" -> return false
            "WRITTEN_OFF", "BLOCKED" -> return null
        }
        val gokCloseCount = gokCloseCount
        LogUtils.d("Joestar Gok close count is $gokCloseCount")
        return if (gokCloseCount < 5)
            true
        else
            null
    }

    override fun onGoKBannerClose() {
        repository.setGokClose(userId)
    }

    private val gokCloseCount: Int
        get() = repository.getGokCloseCount(userId)

    override fun queryVisaConfigByCdp(owner: LifecycleOwner) {
        CdpContentLoader.fetchSpaceContents(
            owner,
            visaConfigSpaceCode,
            object : CdpContentLoader.ContentListCallback {
                override fun onSuccess(cdpContentInfo: List<CdpContentInfo>) {
                    val data = cdpContentInfo.firstOrNull()?.data

                    if (!data.isNullOrEmpty()) {
                        try {
                            val jsonObject = data.toJson()
                            val configInfoText = jsonObject!!.getString("text")
                            val bean = JSON.parseObject(configInfoText, VisaTravelConfigBean::class.java)
                            mView?.onGetVisaConfig(bean)
                        } catch (e: Exception) {
                            LogUtils.e(e, true)
                            mView?.onGetVisaConfig(null)
                        }
                    } else {
                        mView?.onGetVisaConfig(null)
                    }
                }

                override fun onFail(iapError: IAPError?) {
                    mView?.onGetVisaConfig(null)
                }
            })
    }

    override fun queryCdp(owner: LifecycleOwner) {
        CdpContentLoader.fetchSpaceContents(
            owner,
            highlightSpaceCode,
            object : CdpContentLoader.ContentListCallback {
                override fun onSuccess(cdpContentInfo: List<CdpContentInfo>) {
                    val highlightData = convertCdp(cdpContentInfo)
                    mView?.onGetHighLightItems(highlightData)
                }

                override fun onFail(iapError: IAPError?) {
                    mView?.onGetHighLightItems(ArrayList())
                }
            })
    }

    @VisibleForTesting
    fun convertCdp(infos: List<CdpContentInfo>): MutableList<VisaHighlightItem> {
        val resultList = ArrayList<VisaHighlightItem>()
        for (info in infos) {
            val dataStr = info.data
            convertItem(dataStr)?.let {
                resultList.add(it)
            }
        }

        return resultList.filter {
            it.canVisible()
        }.toMutableList()
    }

    @VisibleForTesting
    fun convertItem(it: String): VisaHighlightItem? {
        return try {
            GsonHelper.fromJson(it, VisaCdpItem::class.java).createHighlightItem()
        } catch (e: Exception) {
            null
        }
    }

    override fun queryClickToPayStatus() {
        if (!visaClickToPaySwitch ||
            visaCardEnhanceUiInitiativeSwitch
        ) return

        val status = repository.getVisaClickToPayStatus()
        if (status != null) {
            suspendDisplayClickToPayBanner(status, mView)
        } else {
            val request = VisaCardClickToPayQueryRequest().apply {
                this.cardId = this@VisaCardDashBoardPresenter.cardId
                this.userId = this@VisaCardDashBoardPresenter.userId
            }
            repository.queryClickToPayStatus(request) { clickToPayEnabled ->
                clickToPayEnabled ?: return@queryClickToPayStatus
                suspendDisplayClickToPayBanner(clickToPayEnabled, mView)
                repository.saveVisaClickToPayStatus(clickToPayEnabled)
            }
        }
    }

    override fun updateClickToPayStatus(status: Boolean) {
        viewModelScope.launch(
            CoroutineExceptionHandler { _, _ -> mView?.hideLoading() }
        ) {
            mView?.showLoading()
            val visaCardControlInfo = VisaCardControlInfo().apply {
                this.transactionType = "C2P"
                this.active = status
            }
            val request = VisaCardUpdateSecuritySettingsRequest().apply {
                this.cardId = this@VisaCardDashBoardPresenter.cardId
                this.userId = this@VisaCardDashBoardPresenter.userId
                this.securityControlInfos = mutableListOf(visaCardControlInfo)
            }
            settingRepository.updateCardSecuritySettingsRequest(
                request,
                {
                    mView?.hideLoading()
                    repository.saveVisaClickToPayStatus(status)
                    _visaClickToPayState.value = status
                    mView?.trackClickToPayStatusUpdate(status)
                },
                { status, _ ->
                    mView?.hideLoading()
                    mView?.onClickToPayFailUpdate(status)
                }
            )
        }
    }

    @VisibleForTesting
    fun delayFunctionRunAfterCoachMarkIfNeeded(view: IVisaCardDashBoardView? = mView, function: () -> Unit) {
        view?.let {
            if (!isVisaDashboardCoachMarkFixContingencyEnable) {
                if (it.isCoachMarkActive()) {
                    _blockedFunctionsToExecuteAfterCoachMark += { function() }
                    return
                }
            }

            function()
        }
    }

    override fun setUpdatePinRemoveCoachMarkHasShowed() {
        repository.setUpdatePinRemoveCoachMarkHasShowed(userId)
    }

    override fun showUpdatePinRemovedCoachMarkOrNot(): Boolean {
        return repository.showUpdatePinRemovedCoachMarkOrNot(userId)
    }

    private val onObtainVerifyDataSuccess = fun(
        sceneCode: String, visaCardStatus: VisaCardStatus, result: RiskInitVerifyResult
    ) {
        mView?.let {
            it.hideLoading()
            val verifyId = result.verifiedId.toValidString()
            val params = DashBoardVerifiedRequestParams(
                sceneCode,
                cardId,
                verifyId,
                visaCardStatus
            )
            when (sceneCode) {
                "PREPAID_CARD_VIEW_CARD_DETAILS" -> {
                    queryCardNumberDetails(params)
                }

                "PREPAID_CARD_INTERNATIONAL_UPDATE" -> {
                    updateCardSettingOverseasSpending()
                }

                "PREPAID_CARD_CARD_STATUS_UPDATE" -> {
                    updateCardStatus(params)
                }

                "PREPAID_CARD_RECURRING_PAYMENTS_UPDATE" -> {
                    updateCardSettingRecurringPayment()
                }

                "PREPAID_CARD_CHANNEL_SETTING_QUERY" -> {
                    queryCardSetting(params)
                }
            }
        }
    }

    override fun updateCardStatus(params: DashBoardVerifiedRequestParams) {
        mView?.showLoadingAnimation()
        val currentStatus = VisaCardStatus.LOCKED
        val status =
            if (currentStatus == params.cardStatus) VisaCardStatus.ACTIVE else currentStatus
        val updateCardStatusRequest = VisaCardStatusUpdateRequest().apply {
            this.userId = this@VisaCardDashBoardPresenter.userId
            this.cardStatus = status.name
            setParams(params)
        }

        repository.updateCardStatus(
            updateCardStatusRequest,
            { visaCardStatus ->
                mView?.let {
                    it.updateCardLockStatusSuccess(visaCardStatus)
                    initVisaEnableSettingBannerSection(visaCardStatus)
                }
            },
            { errorCode, exceptionStr ->
                mView?.let {
                    it.stopAnimation()
                    it.updateCardLockStatusFailed(errorCode, exceptionStr)
                }
            })
    }

    override fun startVerify(sceneType: String, cardStatus: VisaCardStatus) {
        mView?.showLoading()
        riskInitVerify.riskInitVerify(
            sceneType,
            isFaceEnableWithVisaCard(),
            { onObtainVerifyDataSuccess(sceneType, cardStatus, it) },
            { errorCode, exceptionStr ->
                mView?.let {
                    it.hideLoading()
                    it.verifyFailed(errorCode, exceptionStr)
                }
            })
    }

    override fun showInnerBanner(cardInfo: VisaCardInfo?): Boolean {
        return (!cardInfo?.replaceCardDesign.isNullOrEmpty())
    }

    override fun observer(owner: LifecycleOwner, observer: Observer<Event<String>>) {
        urlData.observe(owner, observer)
    }

    fun onMoreItemClick(type: String) {
        val tngBuildConfig: TngBuildConfig = ClientHelper.getTngBuildConfig()
        if (tngBuildConfig.isReleaseEnv() || tngBuildConfig.isPreReleaseEnv()) {
            urlData.postValue(Event(type))
        } else {
            urlData.postValue(Event("${type}_debug"))
        }
    }

    override fun isDelivered(deliveryStatus: String?): Boolean {
        return "DELIVERED" == deliveryStatus
    }

    override fun displayUrlEnable(info: VisaCardDetailsDeliveryInfo): Boolean {
        return !(info.deliveryStatus == "PRINTING"
                || info.deliveryTrackingUrl.isBlank())
    }

    private fun openUrl(url: String?, addTngParamsNeeded: Boolean) {
        if (url.isNullOrEmpty()) return
        if (addTngParamsNeeded) {
            mView?.openUrlInApp(url)
        } else {
            mView?.openUrlByBrowser(url)
        }
    }

    override fun attachView(view: IVisaCardDashBoardView) {
        mView = view
    }

    override fun onCreate() {
        PageLifecycleTracker.onPresenterCreate(this)
    }

    override fun onResume() {
        PageLifecycleTracker.onPresenterResume(this)
    }

    override fun detachView() {
        mView = null
    }

    override fun handleHighlightAction(item: VisaHighlightItem) {
        LogUtils.d("Visa CDP click  " + item.href)

        when (item.type) {
            "GOKREDIT" -> {
                if (visaCardGokBannerEnable()) {
                    mView?.navigateToGok()
                } else {
                    openUrl(item.queryUrl(), true)
                }
            }
            "OUTAPP" -> {
                openUrl(item.queryUrl(), false)
            }
            "USER_GUIDE" -> {
                mView?.showUserGuide()
            }
            else -> openUrl(item.queryUrl(), true)
        }
    }

    internal suspend fun initRecurringPaymentBanner(
        cardStatus: VisaCardStatus,
        todayYearMonth: Int
    ): VisaCardEnableSettingBannerItemModel? {
        if (!isVisaEcommEnhancementEnable) return null
        val autoBillingEnabledStatus = repository.getAutoBillingEnabledStatus()
        if (!(autoBillingEnabledStatus.isEmpty() || autoBillingEnabledStatus == "false")) return null

        val bannerStorage = recurringPaymentBannerStorage
        if (bannerStorage.lastSavedYearMonth < todayYearMonth) {
            // A new month starts a fresh dismiss count
            coroutineScope {
                bannerStorage.resetDismissCount()
            }
        }

        return if (cardStatus != VisaCardStatus.LOCKED &&
            bannerStorage.dismissCount < bannerStorage.MAX_DISMISS_COUNT) {
            recurringPaymentBanner()
        } else {
            null
        }
    }

    internal suspend fun initOverseaSpendingBanner(
        cardStatus: VisaCardStatus,
        todayYearMonth: Int
    ): VisaCardEnableSettingBannerItemModel? {
        if (!isVisaCardOverseaSpendingEnable) return null
        val internationalStatus = repository.getInternationalStatus()
        if (internationalStatus.isEmpty()
            || internationalStatus == "false") {
            val bannerStorage = overseaBannerStorage
            if (bannerStorage.lastSavedYearMonth < todayYearMonth) {
                // A new month starts a fresh dismiss count
                coroutineScope {
                    bannerStorage.resetDismissCount()
                }
            }

            val isVisible = cardStatus == VisaCardStatus.ACTIVE &&
                bannerStorage.dismissCount < bannerStorage.MAX_DISMISS_COUNT
            overseaBannerVisibility.value = isVisible
            return if (isVisible) {
                overseaSpendingBanner()
            } else {
                null
            }
        }

        return null
    }

    override fun incrementBannerClose() {
        viewModelScope.launch {
            overseaBannerStorage.incrementDismissCount()
        }
        overseaBannerVisibility.value = false
    }

    override fun resetDismissCount() {
        viewModelScope.launch {
            overseaBannerStorage.resetDismissCount()
        }
    }

    override fun initFxBanner(allowRetryIfCurrencyError: Boolean) {
        viewModelScope.launch {
            var isTriedToUsePreferredCurrencyBasedOnUserHabit = false
            try {
                val currencyInfoWrapper = VisaFxRateHelper.getUserFxCalculatorToCurrencyBasedOnLocationAndPreference()
                currencyInfoWrapper?.let {
                    isTriedToUsePreferredCurrencyBasedOnUserHabit = it.isFromUserPreferredCurrency
                    val queryRateResult = fxRateRepository.queryFxRate(QueryFxRateRequest().apply {
                        destCurrencyCode = it.currencyInfo.currencyCodeNumeric
                    })
                    val convertRateData = CurrencyExchangeRateInfo().apply {
                        this.destCurrencyInfo = it.currencyInfo
                        this.conversionRate = queryRateResult?.conversionRate
                        this.markupRate = queryRateResult?.markupRate
                    }

                    this@VisaCardDashBoardPresenter.delayFunctionRunAfterCoachMarkIfNeeded {
                        mView?.run {
                            val tk = convertRateData.calculateFinalConvertedValue(BigDecimal.ONE).toString()
                            showFxBanner(
                                tk,
                                convertRateData.destCurrencyInfo?.currencyCode.toValidString(),
                                !UserLocationUtils.getUserLocationRegionCode().isMy()
                            )
                        }
                    }
                }
            } catch (e: RpcApiException) {
                // A currency error while using the user's preferred currency: clear the saved
                // choice and retry once with the location-based currency. Any other error is dropped.
                if (e.status == "ME003010" && allowRetryIfCurrencyError && isTriedToUsePreferredCurrencyBasedOnUserHabit) {
                    // Retrying with false keeps this from looping
                    fxRateRepository.removeUserLastSelectedCurrencyCodeInfo()
                    initFxBanner(false)
                }
            }
        }
    }
}
