/*
 * Drives the money packet landing screen. It runs a create-consult flow that checks the feature
 * switch and the user's eKYC status before fetching the consult result, and it also covers a short
 * history preview, coach-mark flags and the campaign banner. The create flow and history publish
 * through LiveData, while campaign data lives in a StateFlow of CampaignCollectionData changed by
 * copy, with one-off dialogs and navigation sent through a SharedFlow. Campaign work runs through
 * launchWithLoading, whose counter drives isLoading; preloading and the reward claim read data
 * that only initCampaign fills in.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import com.alipay.imobile.network.quake.exception.TimeoutException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.aliservice.amcs.MoneyPacketAmcsCenter
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.customer.NameEnquiryModel
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.CoilImagePreLoader
import my.com.dorrevia.common.util.GlideImagePreLoader
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionData
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignRewardErrorState
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CollectionDesignsInfo
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignEvent
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignRetrieveCollectionRequestDto
import my.com.dorrevia.funding.moneypacket.campaign.domain.usecase.CampaignClaimFailedException
import my.com.dorrevia.funding.moneypacket.campaign.domain.usecase.CampaignInitResult
import my.com.dorrevia.funding.moneypacket.campaign.domain.usecase.ClaimCampaignRewardUseCase
import my.com.dorrevia.funding.moneypacket.campaign.domain.usecase.InitializeCampaignUseCase
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignRewardErrorHandler
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignState
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignStateComputeHelper
import my.com.dorrevia.funding.moneypacket.common.MONEY_PACKET_MAX_HISTORY_RANGE
import my.com.dorrevia.funding.moneypacket.common.data.repo.IMoneyPacketRepository
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketCreateConsultRequest
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketHistoryListRequest
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketParticipantInfo
import my.com.dorrevia.funding.moneypacket.common.data.sp.IMoneyPacketProfile
import my.com.dorrevia.funding.moneypacket.create.data.args.From
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketActivityArgs
import my.com.dorrevia.member.ILoginStorage

private const val SAVE_STATE_RETRY_FROM = "retry_from"

@HiltViewModel
class MoneyPacketMainViewModel(
    private val repository: IMoneyPacketRepository,
    private val nameEnquiryModel: NameEnquiryModel,
    private val loginStorage: ILoginStorage,
    // backs getRetryFrom/setRetryFrom
    private val savedStateHandle: SavedStateHandle,
    private val profile: IMoneyPacketProfile,
    private val campaignManager: MoneyPacketCampaignManager,
    private val initCampaignUseCase: InitializeCampaignUseCase,
    private val claimRewardUseCase: ClaimCampaignRewardUseCase,
) : ViewModel() {

    /**
     * Hilt uses this constructor; ILoginStorage comes from the component provider instead of
     * injection, and everything is forwarded to the primary constructor in its parameter order.
     */
    @Inject
    constructor(
        repository: IMoneyPacketRepository,
        profile: IMoneyPacketProfile,
        nameEnquiryModel: NameEnquiryModel,
        savedStateHandle: SavedStateHandle,
        campaignManager: MoneyPacketCampaignManager,
        initCampaignUseCase: InitializeCampaignUseCase,
        claimRewardUseCase: ClaimCampaignRewardUseCase,
    ) : this(
        repository,
        nameEnquiryModel,
        provider(ILoginStorage::class.java),
        savedStateHandle,
        profile,
        campaignManager,
        initCampaignUseCase,
        claimRewardUseCase
    )

    /**
     * One history snapshot for the landing preview: on success list holds the returned page and
     * hasMore tells whether the server has more; on failure list is null, hasMore false and
     * exception set.
     */
    data class HistoryListState(
        val list: List<MoneyPacketParticipantInfo>?,
        val hasMore: Boolean,
        val exception: RpcApiException? = null
    )

    /**
     * Carries Loading, then either Success with the args for the send screen or Failure wrapping a
     * CreateConsultFailureException.
     */
    private val _createConsultEvent = MutableLiveData<CommonState<SendMoneyPacketActivityArgs>>()
    val createConsultEvent: LiveData<CommonState<SendMoneyPacketActivityArgs>> = _createConsultEvent

    private val _historyListState = MutableLiveData<HistoryListState>()
    val historyListState: LiveData<HistoryListState> = _historyListState

    /**
     * The retry origin is kept in SavedStateHandle under "retry_from" so retryCreateConsult can
     * still find it after the view model is recreated from saved state.
     */
    private fun getRetryFrom() = savedStateHandle.get<From>("retry_from")
    private fun setRetryFrom(value: From) = savedStateHandle.set("retry_from", value)

    /**
     * [from] is kept for retrying when the eKYC query fails due to a weak connection
     */
    fun startCreateConsult(from: From, delayMillions: Long = 0) {
        // Every outcome is gathered into newState and posted once at the end; expected failures
        // are thrown as CreateConsultFailureException so the catch blocks turn them into
        // CommonState.Failure.
        viewModelScope.launch {
            val newState = try {
                // The feature switch is checked before Loading is posted, so a disabled feature
                // goes straight to Failure with SERVICE_UNAVAILABLE.
                if (!MoneyPacketAmcsCenter.isCreateMoneyPacketFeatureOn()) {
                    throw CreateConsultFailureException(CreateConsultFailureState.SERVICE_UNAVAILABLE)
                }
                _createConsultEvent.value = CommonState.Loading
                // The delay runs while Loading is shown; retries pass 500 ms, first attempts
                // default to none.
                delay(delayMillions)
                val nameEnquiryResult =
                    nameEnquiryModel.nameEnquiryAsync(
                        loginStorage.getSessionId(),
                        loginStorage.getLoginId(),
                        true
                    )
                // Without complete eKYC the consult is never requested.
                if (!nameEnquiryResult.isCompleteKyc()) {
                    throw CreateConsultFailureException(CreateConsultFailureState.NO_EKYC)
                }
                CommonState.Success(
                    SendMoneyPacketActivityArgs(
                        from, repository.getCreateConsult(
                            MoneyPacketCreateConsultRequest()
                        )
                    )
                )
            } catch (e: OpMpException) {
                // eKYC query errors are classified by status: 1002 is rate limiting; -2000, -7000
                // or a TimeoutException cause is a weak connection, the only path that stores from
                // for retry; anything else is a plain query failure.
                val newState = when {
                    e.status == "1002" -> CreateConsultFailureState.QUERY_EKYC_RATE_LIMIT
                    e.status == "-2000" || e.status == "-7000" || e.cause is TimeoutException -> {
                        setRetryFrom(from)
                        CreateConsultFailureState.QUERY_EKYC_CONNECTION_WEAK
                    }

                    else -> CreateConsultFailureState.QUERY_EKYC_FAILED
                }
                CommonState.Failure(CreateConsultFailureException(newState, e))
            } catch (e: RpcApiException) {
                // Consult errors map through createConsultCodeStateMap, e.g. status ME001201 gives
                // EXCEED_MAX_CREATION_LIMIT, while an unlisted status gives a null state.
                CommonState.Failure(
                    CreateConsultFailureException(createConsultCodeStateMap[e.status], e)
                )
            } catch (e: CreateConsultFailureException) {
                CommonState.Failure(e)
            }
            _createConsultEvent.value = newState
        }
    }

    /**
     * Replays the last weak-connection attempt with its stored From and a 500 ms delay; with none
     * stored it only logs an IllegalStateException.
     */
    fun retryCreateConsult() {
        getRetryFrom()?.let {
            startCreateConsult(it, 500)
        } ?: let {
            LogUtils.e(IllegalStateException("can not retry when retryFrom field is null"), true)
        }
    }

    /**
     * Consult error statuses that get a dedicated failure state; needHandleRequestState also reads
     * this map, so adding a status here moves its handling into this view model.
     */
    private val createConsultCodeStateMap =
        mapOf(
            "ME001100" to CreateConsultFailureState.SERVICE_UNAVAILABLE,
            "ME001201" to CreateConsultFailureState.EXCEED_MAX_CREATION_LIMIT
        )

    private val maxResult = 5
    /**
     * Unlike the history screen, the preview range is formatted once at construction from the full
     * allowed history range.
     */
    private val startDateStr =
        TimeUtils.stampToDate(MONEY_PACKET_MAX_HISTORY_RANGE.start.timeInMillis, "ddMMyyyy")
    private val endDateStr =
        TimeUtils.stampToDate(MONEY_PACKET_MAX_HISTORY_RANGE.endInclusive.timeInMillis, "ddMMyyyy")

    fun queryHistory() {
        viewModelScope.launch {
            try {
                val request =
                    MoneyPacketHistoryListRequest(startDateStr, endDateStr, 1, maxResult)
                // Always asks for page 1 with 5 results, passing null as the second repository
                // argument.
                val result = repository.getMoneyPacketList(request, null)
                // hasMore compares the server total with the page size, e.g. a totalCount of 7
                // against 5 gives true, while exactly 5 gives false.
                _historyListState.value =
                    HistoryListState(result.participantInfos, result.totalCount > maxResult)
            } catch (e: RpcApiException) {
                _historyListState.value = HistoryListState(null, false, e)
                LogUtils.w(e.message.toValidString())
            }
        }
    }

    /** Create-consult errors with a dedicated failure state are handled by this view model itself */
    fun needHandleRequestState(
        state: GeneralNetworkState, request: RpcRequest, result: RpcResult?, exception: RpcApiException?
    ): Boolean {
        // For create consult the result is true only when an exception carries a status missing
        // from createConsultCodeStateMap: ME001100 gives false, an unknown status true, and a null
        // exception or status false. Campaign collection retrieval always returns false, and every
        // other request returns true.
        return when (request) {
            is MoneyPacketCreateConsultRequest -> {
                val status = exception?.status
                status != null && !createConsultCodeStateMap.containsKey(status)
            }

            is CampaignRetrieveCollectionRequestDto -> false
            else -> true
        }
    }

    /**
     * With the equal-packet feature on, the coach mark shows until the with-equal flag is set;
     * with it off, either flag hides it, so a user who saw the with-equal version is not shown the
     * other.
     */
    fun needShowCoachMark() = if (this.isEqualEnabled) {
        !profile.isLandingPageCoachMarkShownWithEqual
    } else {
        !profile.isLandingPageCoachMarkShownNoEqual && !profile.isLandingPageCoachMarkShownWithEqual
    }

    /**
     * Marks only the flag of the current mode, so turning the equal feature on later shows the
     * with-equal version once more.
     */
    fun onCoachMarkDismiss() {
        if (this.isEqualEnabled) {
            profile.isLandingPageCoachMarkShownWithEqual = true
        } else {
            profile.isLandingPageCoachMarkShownNoEqual = true
        }
    }

    /**
     * Read once at construction; the coach-mark checks use this snapshot rather than the live
     * switch.
     */
    val isEqualEnabled = MoneyPacketAmcsCenter.isCreateEqualPacketFeatureOn()

    /**
     * Set on the first initCampaign call and never cleared, so later calls do nothing.
     */
    private var _campaignInitialized = false
    private val _loadingCount = MutableStateFlow(0)
    /**
     * True while at least one launchWithLoading block runs; it starts eagerly with false so
     * collectors get a value at once.
     */
    val isLoading: StateFlow<Boolean> =
        _loadingCount.map { it > 0 }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Counts overlapping work: two blocks started together raise the count to 2, and isLoading
     * stays true until both finish. The finally block decrements even on failure or cancellation,
     * and never below zero.
     */
    private inline fun <T> launchWithLoading(crossinline block: suspend () -> T) {
        viewModelScope.launch {
            _loadingCount.value += 1
            try {
                block()
            } finally {
                _loadingCount.value = (_loadingCount.value - 1).coerceAtLeast(0)
            }
        }
    }

    /**
     * With no replay or buffer, an event emitted while nothing collects is lost, and otherwise
     * emit suspends until collectors take it.
     */
    private val _campaignEvent = MutableSharedFlow<MoneyPacketCampaignEvent>()
    internal val campaignEvent: SharedFlow<MoneyPacketCampaignEvent> = _campaignEvent.asSharedFlow()

    /**
     * Campaign status information stored data structure
     */
    private val _campaignCollectionData = MutableStateFlow(
        CampaignCollectionData(
            campaignConfig = campaignManager.campaignConfig,
            bannerConfig = campaignManager.bannerThemeConfig,
            collectionDesign = campaignManager.campaignDesignList
        )
    )
    /**
     * Starts with the manager's config, banner theme and design list; afterwards only state,
     * collectedDesignId and isRewardClaimed change, each by an atomic copy through update.
     */
    val campaignCollectionData: StateFlow<CampaignCollectionData> =
        _campaignCollectionData.asStateFlow()

    /**
     * Latest collection progress from the init use case, changed locally after a successful claim;
     * empty until initCampaign loads it.
     */
    private var _collectedDesignData = CollectionDesignsInfo()

    /**
     * Error mapping utilities, eliminate duplicate error status mapping logic
     */
    private var isQueryRewardFailed = false
    /**
     * Written by the error handler and passed to the claim use case on the next claim.
     */
    private var needRetryQuery = false
    /**
     * The handler writes back through these callbacks, so its results reach this view model's
     * failure flags and collection state.
     */
    private val errorHandler = CampaignRewardErrorHandler(
        manager = campaignManager,
        setQueryRewardFailed = { isQueryRewardFailed = it },
        setNeedRetryQuery = { needRetryQuery = it },
        updateState = { updateCampaignCollectionDataState(it) },
    )

    /**
     * Handle the initialization campaign result returned by UseCase and update UI state
     */
    private suspend fun handleInitCampaignResult(initResult: CampaignInitResult) {
        // The fetched collection and failure flag are stored first, so the state work below sees
        // the new data.
        val rewardResult = initResult.rewardQueryResult
        _collectedDesignData = initResult.collectionData
        isQueryRewardFailed = initResult.isQueryRewardFailed
        // A reward query that failed with CampaignClaimFailedException goes to the error handler
        // with no dialog on this init path.
        if (rewardResult is CommonState.Failure) {
            val exception = rewardResult.throwable
            if (exception is CampaignClaimFailedException) {
                handleRewardQueryClaimError(exception.errorState, showErrorDialog = false)
            }
        }
        // The computed state is applied only after a successful reward query, leaving a failed
        // query's state to the error handler.
        if (!initResult.isQueryRewardFailed) refreshCampaignState()
    }

    private fun refreshCampaignState() {
        updateCampaignCollectionDataState(
            CampaignStateComputeHelper.compute(
                collectedCount = _collectedDesignData.totalDesignsCollected,
                totalCount = campaignManager.campaignDesignCount,
                isClaimRewardCompleted = _collectedDesignData.isClaimRewardCompleted,
                claimStatus = _collectedDesignData.status
            )
        )
    }

    private suspend fun handleRewardQueryClaimError(
        errorState: CampaignRewardErrorState?,
        showErrorDialog: Boolean = false,
        isFromClaim: Boolean = false
    ) {
        // A null status type from the handler ends here with no event; the dialog is emitted only
        // when showErrorDialog is true, as on the claim path.
        val statusType = errorHandler.handle(errorState, isFromClaim) ?: return
        if (showErrorDialog) {
            _campaignEvent.emit(MoneyPacketCampaignEvent.ShowCampaignStatusDialog(statusType))
        }
    }

    fun initCampaign() {
        if (_campaignInitialized) return
        _campaignInitialized = true
        launchWithLoading {
            initCampaignState()
        }
    }

    private suspend fun initCampaignState() {
        // All branches run on the IO dispatcher. Only ACTIVE queries the reward; READ_ONLY loads
        // the collection but shows CampaignEnded, and any other state shows CampaignEnded with no
        // data loaded.
        withContext(Dispatchers.IO) {
            when (campaignManager.campaignState) {
                CampaignState.ACTIVE -> {
                    val result = initCampaignUseCase.execute(
                        forceRefresh = true, shouldQueryReward = true
                    )
                    handleInitCampaignResult(result)
                }

                CampaignState.READ_ONLY -> {
                    val result = initCampaignUseCase.execute(
                        forceRefresh = true, shouldQueryReward = false
                    )
                    _collectedDesignData = result.collectionData
                    updateCampaignCollectionDataState(MoneyPacketCampaignCollectionState.CampaignEnded)
                }

                else -> {
                    // any other state is shown as ended
                    updateCampaignCollectionDataState(MoneyPacketCampaignCollectionState.CampaignEnded)
                }
            }
        }
        // Runs after the IO block for every campaign state, so collectedDesignId and
        // isRewardClaimed reflect whatever collection data is loaded, empty if none was.
        updateCollectedDesignId()
        updateIsCampaignRewardClaimed()
    }

    fun onBannerCtaClicked(isClaimEnabled: Boolean) {
        // Claiming goes through the loading counter; otherwise the CTA only emits a navigation
        // event to the collection screen.
        if (isClaimEnabled) {
            launchWithLoading {
                claimCampaignReward()
            }
        } else {
            viewModelScope.launch {
                _campaignEvent.emit(MoneyPacketCampaignEvent.NavigateToCollectionScreen)
            }
        }
    }

    fun preloadCampaignImages(imageLoader: ImageLoader) {
        // Uses the current snapshot, so before initCampaign finishes no design counts as
        // collected.
        val collectionData = campaignCollectionData.value.collectionDesign
        val collectedDesignId = campaignCollectionData.value.collectedDesignId
        val collectionPageTheme = campaignCollectionData.value.campaignConfig.collectionPageTheme
        val moneyPacketAssets = campaignCollectionData.value.campaignConfig.moneyPacketAssets

        val coilUrls = mutableListOf<String>().apply {
            collectionPageTheme.heroImage.url?.let { add(it) }
            collectionPageTheme.backgroundImage.url?.let { add(it) }
            collectionData.forEach {
                // Collected designs preload their unopened packet image and the others their
                // shadow image; null URLs are skipped for Coil.
                if (it.id in collectedDesignId) {
                    it.packetBeforeOpen.url?.let { url -> add(url) }
                } else {
                    it.packetShadow.url?.let { url -> add(url) }
                }
            }
        }

        val glideUrls = mutableListOf<String?>().apply {
            add(moneyPacketAssets.packetBackground)
            add(moneyPacketAssets.sealedPacketDesign)
        }

        CoilImagePreLoader.preload(coilUrls, imageLoader = imageLoader)
        GlideImagePreLoader.preload(glideUrls)
    }

    private suspend fun claimCampaignReward() {
        when (val result = claimRewardUseCase.execute(needRetryQuery)) {
            is CommonState.Success -> {
                // On success the local copy is marked claimed first, so isRewardClaimed becomes
                // true unless the status is IN_PROGRESS.
                _collectedDesignData = _collectedDesignData.copy(isClaimRewardCompleted = true)
                updateIsCampaignRewardClaimed()
                updateCampaignCollectionDataState(MoneyPacketCampaignCollectionState.RewardAlreadyClaimed)
                // A claim that returns no reward data shows no dialog.
                result.data?.let {
                    _campaignEvent.emit(MoneyPacketCampaignEvent.ShowClaimCampaignRewardDialog(it))
                }
            }

            is CommonState.Failure -> {
                val exception = result.throwable
                // Only CampaignClaimFailedException is handled, with a dialog and isFromClaim set;
                // other failures change nothing.
                if (exception is CampaignClaimFailedException) {
                    handleRewardQueryClaimError(
                        errorState = exception.errorState,
                        showErrorDialog = true,
                        isFromClaim = true
                    )
                }
            }

            is CommonState.Loading -> {}
        }
    }

    private fun updateCollectedDesignId() {
        val collectedDesignId = _collectedDesignData.designs.map { it.designId }
        _campaignCollectionData.update { it.copy(collectedDesignId = collectedDesignId) }
    }

    private fun updateIsCampaignRewardClaimed() {
        // Claimed means completed and not in progress, e.g. completion true with status
        // IN_PROGRESS gives false.
        val isCampaignRewardClaimed = _collectedDesignData.isClaimRewardCompleted
                && _collectedDesignData.status != "IN_PROGRESS"
        _campaignCollectionData.update {
            it.copy(isRewardClaimed = isCampaignRewardClaimed)
        }
    }

    fun updateCampaignCollectionDataState(state: MoneyPacketCampaignCollectionState) {
        _campaignCollectionData.update { oldState ->
            oldState.copy(state = state)
        }
    }

    /**
     * state is null when a consult RpcApiException status has no entry in
     * createConsultCodeStateMap; the original error is kept as cause.
     */
    class CreateConsultFailureException(
        val state: CreateConsultFailureState?, cause: Throwable? = null
    ) : RuntimeException(cause)

    /**
     * Failure reasons for the create flow; only QUERY_EKYC_CONNECTION_WEAK also stores a retry
     * origin.
     */
    enum class CreateConsultFailureState {
        /** 创建金额包业务未对外开放 */
        SERVICE_UNAVAILABLE,

        /** eKYC 查询触发限流 */
        QUERY_EKYC_RATE_LIMIT,

        /** 网络弱/超时，可重试 */
        QUERY_EKYC_CONNECTION_WEAK,

        /** eKYC 查询失败 */
        QUERY_EKYC_FAILED,

        /** 创建金额包需要完成 eKYC */
        NO_EKYC,

        EXCEED_MAX_CREATION_LIMIT
    }
}
