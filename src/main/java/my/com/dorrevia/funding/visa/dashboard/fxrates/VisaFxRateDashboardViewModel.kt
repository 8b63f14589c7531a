/*
 * ViewModel behind the Visa card foreign-exchange rate dashboard. It loads the supported currency
 * list, then the calculator rate and the user's favourite rates, and shows an overseas-spending
 * banner. It also runs risk verification before opening or updating card security settings. Screen
 * events go through a StateReducerFlow reducer that holds FxRateDashboardState, and one-time
 * events such as loading, errors and navigation go through an unlimited channel exposed as a flow.
 * initUi must load currencyLovModel first, because getCurrencyOptionList and the bookmark section
 * read that lateinit field. The calculator and bookmark sections share one loading indicator,
 * tracked by two flags.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.visaCardEnhanceUiInitiativeSwitch
import my.com.dorrevia.common.aliservice.amcs.isVisaCardOverseaSpendingEnable
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.isConnectionWeak
import my.com.dorrevia.common.internal.rpccore.isRateLimit
import my.com.dorrevia.common.mvi.Option
import my.com.dorrevia.common.mvi.StateReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.visa.CurrencyInfo
import my.com.dorrevia.funding.visa.CurrencyLovModel
import my.com.dorrevia.funding.visa.IVisaFxRateRepository
import my.com.dorrevia.funding.visa.QueryFxRateRequest
import my.com.dorrevia.funding.visa.VisaCardStatus
import my.com.dorrevia.funding.visa.isFaceEnableWithVisaCard
import my.com.dorrevia.funding.visa.dashboard.IVisaCardDashBoardRepository
import my.com.dorrevia.funding.visa.dashboard.VisaCardSecurityRepository
import my.com.dorrevia.funding.visa.dashboard.fxrates.compose.FxRateDashboardScreenReducer
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.CurrencyExchangeRateInfo
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.FxRateDashboardState
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardOneTimeEvent
import my.com.dorrevia.funding.visa.dashboard.fxrates.model.mvi.VisaFxRateDashboardScreenEvent
import my.com.dorrevia.funding.visa.dashboard.helper.VisaFxRateHelper
import my.com.dorrevia.funding.visa.model.VisaCardOverseaBannerStorage
import my.com.dorrevia.funding.visa.rpc.VisaCardUpdateSecuritySettingsRequest
import my.com.dorrevia.funding.visa.settings.VisaCardControlInfo
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.model.IUapVerifyExecutor
import my.com.dorrevia.user.rpc.RiskInitVerifyResult

/**
 * The primary constructor takes every collaborator so it can be built directly with a chosen
 * dispatcher, tracker and channel buffer size. The buffer size is passed only to StateReducerFlow.
 */
@HiltViewModel
class VisaFxRateDashboardViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val cardStatusRepository: IVisaCardDashBoardRepository,
    private val fxRateRepository: IVisaFxRateRepository,
    private val cardSecurityRepository: VisaCardSecurityRepository,
    private val overseaBannerStorage: VisaCardOverseaBannerStorage,
    private val loginStorage: ILoginStorage,
    private val riskInitVerify: IUapVerifyExecutor,
    private val tracker: VisaFxRateDashboardTracker,
    channelBufferSize: Int = 0
) : ViewModel() {

    /**
     * Hilt injects this constructor. It fills the rest with Dispatchers.IO, the login storage and
     * verify executor from Hummingbird.provide, a new tracker, and the default buffer size of 0.
     */
    @Inject
    constructor(
        cardStatusRepository: IVisaCardDashBoardRepository,
        fxRateRepository: IVisaFxRateRepository,
        cardSecurityRepository: VisaCardSecurityRepository,
        overseaBannerRepository: VisaCardOverseaBannerStorage
    ) : this(
        Dispatchers.IO,
        cardStatusRepository,
        fxRateRepository,
        cardSecurityRepository,
        overseaBannerRepository,
        Hummingbird.provide(ILoginStorage::class.java),
        Hummingbird.provide(IUapVerifyExecutor::class.java),
        VisaFxRateDashboardTracker()
    )

    /*
    * ================ Variable ================
    * */

    private lateinit var currencyLovModel: CurrencyLovModel

    /**
     * Set when the calculator section starts its rate query and cleared in its finally block, so
     * hideLoading can tell whether that query is still running.
     */
    private var isQueryFxRateApiLoading: Boolean = false
    /**
     * Set and cleared the same way by the bookmark section's favourite-rate query. hideLoading
     * checks it together with the calculator flag.
     */
    private var isQueryUserFavFxRateApiLoading: Boolean = false

    /**
     * The switch is read once, on first access, so this ViewModel instance never sees a later
     * change to it.
     */
    private val isVisaCardEnhanceUiInitiativeEnabled by lazy {
        visaCardEnhanceUiInitiativeSwitch
    }

    /**
     * Screen events are reduced into FxRateDashboardState here. The reducer receives the
     * dispatcher and sendEvent, so it can emit further events back through this ViewModel.
     */
    val visaScreenState: StateReducerFlow<FxRateDashboardState, VisaFxRateDashboardScreenEvent> =
        StateReducerFlow(
            FxRateDashboardState(),
            FxRateDashboardScreenReducer(dispatcher, this::sendEvent)::reduce,
            channelBufferSize
        )

    /**
     * Each one-time event is delivered once; one sent while no collector is active, such as while
     * the screen is stopped or across a configuration change, waits for the next collector.
     */
    private val _oneTimeEvent =
        Channel<VisaFxRateDashboardOneTimeEvent>(
            Channel.UNLIMITED
        )
    /**
     * receiveAsFlow fans events out, so when more than one collector is active, each event reaches
     * only one of them.
     */
    val oneTimeEvent: Flow<VisaFxRateDashboardOneTimeEvent> = _oneTimeEvent.receiveAsFlow()

    /*
    * ================ Public Function ================
    * */

    fun initUi() {
        // The currency list must load before either section starts, because the bookmark section
        // looks up currencies in currencyLovModel.
        viewModelScope.launch {
            val initLovSuccess = initLovList()
            if (!initLovSuccess) {
                // initLovList has already shown an error screen whose retry calls initUi again, so
                // nothing else is started here.
                return@launch
            }

            initCalculatorSection()
            initBookmarkSection()
        }
    }

    /**
     * Builds one option per numeric currency code by merging every country that uses it. For
     * example, two entries with code 978 for countries A and B become a single option with country
     * codes "A,B" and names joined the same way. The code, alphabetic code and label come from the
     * first entry. A null currency list gives an empty list. Calling this before initLovList
     * succeeds fails on the uninitialized lateinit field.
     */
    fun getCurrencyOptionList(): List<Option> {
        val currencyMap = currencyLovModel.currencyList?.groupBy {
            //key
            it.currencyCodeNumeric
        }

        return currencyMap?.keys?.map {
            // The key comes from the map itself, so this lookup finds its list.
            val currencyInfoList = currencyMap[it]!!
            val mergedCountryCode: String = currencyInfoList.map { info -> info.countryCode }
                .joinToString(separator = ",")
            val mergedCountryName: String = currencyInfoList.map { info -> info.countryName }
                .joinToString(separator = ",")
            val currencyInfo = CurrencyInfo()
            currencyInfo.countryCode = mergedCountryCode
            currencyInfo.countryName = mergedCountryName
            currencyInfo.currencyCodeNumeric = currencyInfoList.first().currencyCodeNumeric
            currencyInfo.currencyCode = currencyInfoList.first().currencyCode
            currencyInfo.currencyLabel = currencyInfoList.first().currencyLabel
            currencyInfo.toOption()
        }?.toList() ?: emptyList()
    }

    /**
     * Fetches the card's security settings and sends a navigation event. When the enhance-UI
     * switch is on, verification is skipped: a null verified id is passed and
     * GoToSettingRiskVerified is sent. Otherwise the risk check runs first and
     * GoToSettingAndAutoEnable is sent.
     */
    fun getCardSettingAndNavigate(cardId: String) {
        viewModelScope.launch {
            sendEvent(VisaFxRateDashboardOneTimeEvent.ShowLoading(true))

            // Fixed before the try block, so the event chosen at the end follows only the switch,
            // not the verification outcome.
            val isRiskVerified = !isVisaCardEnhanceUiInitiativeEnabled

            try {
                val riskInitVerifyResult =
                    if (isVisaCardEnhanceUiInitiativeEnabled) {
                        null
                    } else {
                        val riskResult = riskInitVerify
                            .riskInitVerifyAsync(
                                "PREPAID_CARD_CHANNEL_SETTING_QUERY",
                                isFaceEnableWithVisaCard()
                            )
                        if (riskResult?.success != true) {
                            // A failed or null verification result ends the coroutine silently.
                            // The finally block still hides the loading indicator.
                            return@launch
                        }
                        riskResult?.verifiedId.toValidString()
                    }

                val settingInfo = cardSecurityRepository.queryCardSecuritySettings(
                    loginStorage.getAccountId(),
                    cardId,
                    riskInitVerifyResult
                )

                sendEvent(
                    if (isRiskVerified) {
                        VisaFxRateDashboardOneTimeEvent.GoToSettingRiskVerified(settingInfo)
                    } else {
                        VisaFxRateDashboardOneTimeEvent.GoToSettingAndAutoEnable(settingInfo)
                    }
                )
            } catch (ex: RpcApiException) {
                // Only RpcApiException is turned into an error screen. Other exceptions propagate
                // out of the coroutine, but finally still hides loading.
                showErrorScreen(VisaFxErrorType.GENERIC)
            } finally {
                sendEvent(VisaFxRateDashboardOneTimeEvent.ShowLoading(false))
            }
        }
    }

    /**
     * The dismiss count is stored in the background while the banner is hidden straight away,
     * without waiting for the storage call.
     */
    fun incrementBannerClose() {
        viewModelScope.launch {
            overseaBannerStorage.incrementDismissCount()
        }
        sendEvent(VisaFxRateDashboardScreenEvent.UpdateOverseaSpendingBannerVisibility(false))
    }

    /**
     * Turns on international transactions for the card, then re-queries the settings using the
     * verified id from the risk result. Loading is shown before the coroutine starts.
     */
    @VisibleForTesting
    fun updateCardSettingOverseasSpending(cardId: String, riskResult: RiskInitVerifyResult) {
        sendEvent(VisaFxRateDashboardOneTimeEvent.ShowLoading(true))

        // Runs only for uncaught exceptions. It always hides loading, but only an RpcApiException
        // also shows the error screen.
        val updateExceptionHandler = CoroutineExceptionHandler { _, exception ->
            sendEvent(VisaFxRateDashboardOneTimeEvent.ShowLoading(false))

            if (exception is RpcApiException) {
                showErrorScreen(VisaFxErrorType.GENERIC)
            }
        }

        viewModelScope.launch(updateExceptionHandler) {
            val request = VisaCardUpdateSecuritySettingsRequest().apply {
                this.cardId = cardId
                this.userId = loginStorage.getAccountId()
                this.securityControlInfos = mutableListOf(
                    VisaCardControlInfo().apply {
                        this.transactionType = "INTERNATIONAL"
                        this.active = true
                    }
                )
            }
            val response = cardSecurityRepository.updateCardSecuritySettingsRequest(request)
            // On an unsuccessful response, only the loading indicator is cleared. No error is
            // shown and the stored status is left as it was.
            if (response.success) {
                // The international status is stored as the string "true", which is the form
                // initOverseaSpendingBannerSection compares against.
                cardStatusRepository.saveInternationalStatus(true.toString())
                sendEvent(
                    VisaFxRateDashboardScreenEvent
                        .UpdateOverseaSpendingBannerVisibility(false)
                )

                val settingInfo = cardSecurityRepository.queryCardSecuritySettings(
                    loginStorage.getAccountId(),
                    cardId,
                    riskResult.verifiedId.toValidString()
                )
                sendEvent(VisaFxRateDashboardOneTimeEvent.ShowLoading(false))

                sendEvent(VisaFxRateDashboardOneTimeEvent.GoToSettingAndAutoEnable(settingInfo))
            } else {
                sendEvent(VisaFxRateDashboardOneTimeEvent.ShowLoading(false))
            }
        }
    }

    /**
     * Shows the banner only when the remote flag is on, the card is ACTIVE, the dismiss count is
     * below the maximum, and the stored international status is empty or "false". For example, if
     * MAX_DISMISS_COUNT were 3, a count of 2 still shows the banner and a count of 3 hides it.
     * Because run short-circuits, the repositories are not read when the flag is off.
     */
    fun initOverseaSpendingBannerSection() {
        val isPaymentFundingEnhanceEnabled = isVisaCardOverseaSpendingEnable

        val isBannerVisible =
            isPaymentFundingEnhanceEnabled && run {
                val visaCardStatus = cardStatusRepository.getVisaCardStatus()
                val internationalStatus = cardStatusRepository.getInternationalStatus()
                VisaCardStatus.ACTIVE == visaCardStatus &&
                    overseaBannerStorage.dismissCount <
                    overseaBannerStorage.MAX_DISMISS_COUNT &&
                    (internationalStatus.isEmpty() ||
                        internationalStatus == "false")
            }

        sendEvent(VisaFxRateDashboardScreenEvent.UpdateOverseaSpendingBannerVisibility(visible = isBannerVisible))
    }

    /**
     * Runs risk verification for the given scene. Only a successful result for the scene
     * "PREPAID_CARD_INTERNATIONAL_UPDATE" leads on to updating the card's overseas-spending
     * setting. Other scenes and failed results just end after the loading indicator is hidden.
     */
    fun startVerify(
        sceneType: String,
        cardId: String,
    ) {
        val errorHandler = CoroutineExceptionHandler { _, exception ->
            sendEvent(VisaFxRateDashboardOneTimeEvent.ShowLoading(false))
            if (exception is RpcApiException) {
                showErrorScreen(VisaFxErrorType.GENERIC)
            }
        }
        viewModelScope.launch(errorHandler) {
            sendEvent(VisaFxRateDashboardOneTimeEvent.ShowLoading(true))
            val riskInitVerifyResult = riskInitVerify
                .riskInitVerifyAsync(
                    sceneType,
                    isFaceEnableWithVisaCard()
                )
            // Loading is hidden before the update call, which shows its own indicator again.
            sendEvent(VisaFxRateDashboardOneTimeEvent.ShowLoading(false))
            when {
                riskInitVerifyResult?.success == true &&
                    sceneType == "PREPAID_CARD_INTERNATIONAL_UPDATE" -> updateCardSettingOverseasSpending(
                    cardId,
                    riskInitVerifyResult
                )
            }
        }
    }

    /**
     * Screen events go straight to the reducer, and one-time events go to the channel. Any other
     * UiEvent type is ignored.
     */
    fun sendEvent(event: UiEvent) {
        when (event) {
            is VisaFxRateDashboardScreenEvent -> {
                visaScreenState.sendEvent(event)
            }
            is VisaFxRateDashboardOneTimeEvent -> {
                // One-time events are emitted in their own coroutine on the injected dispatcher,
                // started undispatched so that emission begins in call order.
                viewModelScope.launch(dispatcher, start = CoroutineStart.UNDISPATCHED) {
                    // Because the channel is unlimited, send never suspends here.
                    _oneTimeEvent.send(event)
                }
            }
        }
    }

    /**
     * Returns whether the currency list loaded. A rate-limit error is checked first, then a weak
     * connection, and anything else is generic. For example, an exception that is both
     * rate-limited and weak-connection maps to RATE_LIMIT. The retry reruns the whole of initUi.
     */
    private suspend fun initLovList(): Boolean {
        return try {
            currencyLovModel =
                fxRateRepository.getListOfValueSupportedForCurrency()!!.toCurrencyLovModel()
            true
        } catch (ex: RpcApiException) {
            val errorType = when {
                ex.isRateLimit() -> {
                    VisaFxErrorType.RATE_LIMIT
                }
                ex.isConnectionWeak() -> {
                    VisaFxErrorType.NETWORK
                }
                else -> {
                    VisaFxErrorType.GENERIC
                }
            }
            showErrorScreen(errorType, retryAction = {
                initUi()
            })
            false
        }
    }

    /**
     * Loads the exchange rate for the destination currency chosen by VisaFxRateHelper from
     * location or user preference. If the helper returns null, no query is made and no calculator
     * event is sent.
     */
    fun initCalculatorSection(
        isIgnoreUserOverseaLocation: Boolean = false,
        allowRetryIfCurrencyError: Boolean = true
    ) {
        viewModelScope.launch() {
            isQueryFxRateApiLoading = true
            sendEvent(VisaFxRateDashboardOneTimeEvent.ShowLoading(true))

            // Declared outside the try block so the catch can read it. It stays false if the
            // failure happens before the helper's result is known.
            var isFromUserPreferredCurrency = false

            try {
                val userCachedFxRateInfo =
                    VisaFxRateHelper.getUserFxCalculatorToCurrencyBasedOnLocationAndPreference(
                        isIgnoreUserOverseaLocation = isIgnoreUserOverseaLocation
                    )

                if (userCachedFxRateInfo != null) {
                    isFromUserPreferredCurrency = userCachedFxRateInfo.isFromUserPreferredCurrency

                    val fxRateInfo = fxRateRepository.queryFxRate(
                        QueryFxRateRequest().apply {
                            destCurrencyCode = userCachedFxRateInfo.currencyInfo.currencyCodeNumeric
                        }
                    )
                    val exchangeRate = fxRateInfo?.conversionRate
                    val markUpRate = fxRateInfo?.markupRate

                    // Both rates must parse as numbers. For example, "4.71" and "0.02" fill the
                    // calculator, while an empty or non-numeric value shows the generic error
                    // instead.
                    if (exchangeRate?.toDoubleOrNull() != null && markUpRate?.toDoubleOrNull() != null) {
                        sendEvent(
                            VisaFxRateDashboardScreenEvent.InitCalculatorSection(
                                CurrencyExchangeRateInfo().apply {
                                    this.destCurrencyInfo = userCachedFxRateInfo.currencyInfo
                                    this.conversionRate = fxRateInfo?.conversionRate
                                    this.markupRate = fxRateInfo?.markupRate
                                }
                            )
                        )
                    } else {
                        showErrorScreen(VisaFxErrorType.GENERIC)
                    }
                }
            } catch (ex: RpcApiException) {
                // When the user's saved preferred currency is rejected with status ME003010, the
                // saved choice is cleared and the section runs once more with retry disabled. A
                // second rejection then falls through to the error screen.
                if (ex.status == "ME003010" &&
                    allowRetryIfCurrencyError &&
                    isFromUserPreferredCurrency
                ) {
                    fxRateRepository.removeUserLastSelectedCurrencyCodeInfo()
                    initCalculatorSection(isIgnoreUserOverseaLocation, false)
                } else {
                    val errorType = when {
                        ex.isRateLimit() -> {
                            VisaFxErrorType.RATE_LIMIT
                        }
                        ex.isConnectionWeak() -> {
                            VisaFxErrorType.NETWORK
                        }
                        else -> {
                            VisaFxErrorType.GENERIC
                        }
                    }

                    // The retry calls initCalculatorSection with its default arguments, not the
                    // ones this call received.
                    showErrorScreen(errorType, retryAction = {
                        initCalculatorSection()
                    })
                }
            } finally {
                // Cleared in finally, so the shared loading indicator can be hidden whether the
                // query succeeded, failed or took the retry path.
                isQueryFxRateApiLoading = false
                hideLoading()
            }
        }
    }

    /**
     * Loads the user's favourite currency pairs. It keeps only entries marked successful, whose
     * numeric code exists in currencyLovModel, and whose two rates both parse as numbers.
     * currencyLovModel must already be loaded, which initUi ensures.
     */
    fun initBookmarkSection() {
        viewModelScope.launch() {
            isQueryUserFavFxRateApiLoading = true
            sendEvent(VisaFxRateDashboardOneTimeEvent.ShowLoading(true))

            try {
                val queryUserFavoriteFxRateResponse = fxRateRepository.queryUserFavoriteFxRate()!!
                val queryUserFavoriteFxRateInfo =
                    queryUserFavoriteFxRateResponse.toQueryUserFavoriteFxRateModel()

                val fxRateList =
                    queryUserFavoriteFxRateInfo.favFxRateList?.mapNotNull {
                        if (it.success == true) {
                            val currency =
                                currencyLovModel.findCurrencyInfoByCurrencyCodeNumeric(
                                    currencyCodeNumeric = it.destCurrencyCode.toValidString()
                                )

                            if (currency != null &&
                                it.conversionRate?.toDoubleOrNull() != null &&
                                it.markupRate?.toDoubleOrNull() != null
                            ) {
                                CurrencyExchangeRateInfo().apply {
                                    this.destCurrencyInfo = currency
                                    this.conversionRate = it.conversionRate
                                    this.markupRate = it.markupRate
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } ?: emptyList()

                // An empty result, whether none came back or every entry was filtered out, is
                // shown the same way as a failed call: as the bookmark error state.
                if (fxRateList.isNotEmpty()) {
                    //Show the UI
                    sendEvent(VisaFxRateDashboardScreenEvent.UpdateBookmarkSectionError(false))
                    sendEvent(VisaFxRateDashboardScreenEvent.InitBookmarkSection(fxRateList))
                } else {
                    //Show the error message
                    sendEvent(VisaFxRateDashboardScreenEvent.UpdateBookmarkSectionError(true))
                }
            } catch (ex: RpcApiException) {
                sendEvent(VisaFxRateDashboardScreenEvent.UpdateBookmarkSectionError(true))
            } finally {
                isQueryUserFavFxRateApiLoading = false
                hideLoading()
            }
        }
    }

    /**
     * Only GENERIC errors are tracked, both when shown and when closed. The positive button runs
     * the retry action if one was given, and the negative button finishes the activity.
     */
    private fun showErrorScreen(
        errorType: VisaFxErrorType,
        retryAction: (() -> Unit)? = null
    ) {
        if (errorType == VisaFxErrorType.GENERIC) {
            tracker.onVisaFxDashboardServiceErrorExpose()
        }

        sendEvent(
            VisaFxRateDashboardOneTimeEvent.ShowErrorScreen(
                VisaFxErrorScreenState(
                    isShow = true,
                    isFullScreen = true,
                    errorCode = errorType,
                    positiveEvent = {
                        retryAction?.invoke()
                    },
                    negativeEvent = {
                        if (errorType == VisaFxErrorType.GENERIC) {
                            tracker.onVisaFxDashboardServiceErrorCloseBtnClicked()
                        }

                        sendEvent(VisaFxRateDashboardOneTimeEvent.FinishActivity())
                    }
                )
            )
        )
    }

    // Hides the loading indicator only once both rate queries have finished
    private fun hideLoading() {
        // For example, if the calculator query finishes while the favourites query is still
        // running, loading stays visible. It is hidden when the second query finishes.
        if (!isQueryFxRateApiLoading && !isQueryUserFavFxRateApiLoading) {
            sendEvent(VisaFxRateDashboardOneTimeEvent.ShowLoading(false))
        }
    }
}
