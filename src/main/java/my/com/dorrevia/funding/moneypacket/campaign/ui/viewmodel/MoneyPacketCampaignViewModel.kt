/*
 * Drives the campaign collection screen: it starts from a state passed in through
 * SavedStateHandle, loads the collected designs once, and exposes the current collection state,
 * the remaining time and a loading flag as StateFlows. Initialisation runs on the injected
 * dispatcher through InitializeCampaignUseCase, hands reward-query failures to
 * CampaignRewardErrorHandler (which writes back into this class through callbacks), and may start
 * a once-per-second countdown. The CTA either claims the reward, when everything is collected, or
 * creates a consult for a random packet. One-off results such as dialogs and navigation go out on
 * a SharedFlow. initCampaign must be called for any loading, countdown or exposure tracking to
 * happen.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import java.time.Clock
import java.time.Duration
import java.time.Instant

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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

import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.campaign.toCampaignTimeRemaining
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionData
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionDataTimeRemaining
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignRewardErrorState
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CollectionDesignsInfo
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState.CampaignEnded
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState.ClaimInProgress
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState.CollectedAll
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState.CollectedInProgress
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState.EmptyCollection
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState.OneItemRemaining
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState.RewardAlreadyClaimed
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState.RewardFullyClaimed
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignEvent
import my.com.dorrevia.funding.moneypacket.campaign.data.repo.IMoneyPacketCampaignRepository
import my.com.dorrevia.funding.moneypacket.campaign.data.repo.MoneyPacketCampaignRepositoryImpl
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignClaimRequestDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignQueryClaimRequestDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignRetrieveCollectionRequestDto
import my.com.dorrevia.funding.moneypacket.campaign.domain.usecase.CampaignClaimFailedException
import my.com.dorrevia.funding.moneypacket.campaign.domain.usecase.CampaignInitResult
import my.com.dorrevia.funding.moneypacket.campaign.domain.usecase.ClaimCampaignRewardUseCase
import my.com.dorrevia.funding.moneypacket.campaign.domain.usecase.InitializeCampaignUseCase
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignRewardErrorHandler
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignState
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignStateComputeHelper
import my.com.dorrevia.funding.moneypacket.campaign.ui.defaultDataTimeRemaining
import my.com.dorrevia.funding.moneypacket.campaign.ui.tracker.MoneyPacketCampaignCollectionTracker
import my.com.dorrevia.funding.moneypacket.create.data.args.From

/**
 * The primary constructor takes the Clock and CoroutineDispatcher as parameters; the injected
 * constructor below fixes them to Clock.systemUTC() and Dispatchers.IO, so only direct
 * construction can supply other values.
 */
@HiltViewModel
class MoneyPacketCampaignViewModel constructor(
    private val manager: MoneyPacketCampaignManager,
    savedStateHandle: SavedStateHandle,
    private val repository: IMoneyPacketCampaignRepository,
    private val initCampaignUseCase: InitializeCampaignUseCase,
    private val claimRewardUseCase: ClaimCampaignRewardUseCase,
    private val clock: Clock,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Hilt uses this constructor and passes the concrete MoneyPacketCampaignRepositoryImpl where
     * the primary constructor expects IMoneyPacketCampaignRepository.
     */
    @Inject constructor(
        manager: MoneyPacketCampaignManager,
        savedStateHandle: SavedStateHandle,
        repositoryImpl: MoneyPacketCampaignRepositoryImpl,
        initCampaignUseCase: InitializeCampaignUseCase,
        claimRewardUseCase: ClaimCampaignRewardUseCase
    ) : this(
        manager,
        savedStateHandle,
        repositoryImpl,
        initCampaignUseCase,
        claimRewardUseCase,
        Clock.systemUTC(),
        Dispatchers.IO
    )

    /**
     * Set once by initCampaign and never reset, so initialisation runs at most once per ViewModel
     * instance, even if the first attempt fails.
     */
    private var _campaignInitialized = false

    /**
     * Written from the init result and through the error handler's setQueryRewardFailed callback.
     */
    private var isQueryRewardFailed = false

    companion object {
        const val ARG_CAMPAIGN_STATE = "ARG_CAMPAIGN_STATE"
        /**
         * The pause between countdown ticks, so the remaining time is refreshed about once a
         * second.
         */
        const val ANIMATION_DELAY_MS = 1000L
    }

    private val tracker = MoneyPacketCampaignCollectionTracker()

    /**
     * Null when the caller passed no state under ARG_CAMPAIGN_STATE.
     */
    private val campaignState: MoneyPacketCampaignCollectionState? =
        savedStateHandle[ARG_CAMPAIGN_STATE]

    /**
     * With no state passed in, init asks the use case for fresh data, shows loading and recomputes
     * the state locally; with a state passed in, that state is kept unless an error or the
     * campaign end replaces it.
     */
    private val isForceRefresh: Boolean = campaignState == null

    /**
     * Set through the error handler, passed to the claim use case, read by needHandleRequestState,
     * and cleared after a CTA-triggered claim finishes.
     */
    internal var needRetryQuery = false

    /**
     * A MutableSharedFlow with no replay or buffer: emit suspends until active collectors take the
     * event, and an event emitted with no collector is lost.
     */
    internal val _campaignEvent = MutableSharedFlow<MoneyPacketCampaignEvent>()
    internal val campaignEvent = _campaignEvent.asSharedFlow()

    /**
     * A missing saved state falls back to EmptyCollection; config, banner and designs are read
     * from the manager once, at construction.
     */
    private val initialCampaignCollectionData = CampaignCollectionData(
        state = campaignState ?: MoneyPacketCampaignCollectionState.EmptyCollection,
        campaignConfig = manager.campaignConfig,
        bannerConfig = manager.bannerThemeConfig,
        collectionDesign = manager.campaignDesignList,
    )

    private val _campaignCollectionData =
        MutableStateFlow(initialCampaignCollectionData)
    val campaignCollectionData: StateFlow<CampaignCollectionData> =
        _campaignCollectionData.asStateFlow()

    /**
     * Replaced by initCampaignState; it feeds both refreshCampaignState and
     * updateCollectedDesignId.
     */
    private var _collectedDesignData = CollectionDesignsInfo()

    private val _timeRemaining =
        MutableStateFlow(defaultDataTimeRemaining)
    val timeRemaining: StateFlow<CampaignCollectionDataTimeRemaining> =
        _timeRemaining.asStateFlow()

    /**
     * A counter rather than a boolean, so overlapping launches keep isLoading true until each has
     * finished: two launches give 2, and after one ends the count of 1 still reads as loading.
     */
    private val _loadingCount = MutableStateFlow(0)

    /**
     * Started eagerly, so the flag tracks the counter from construction even before the UI
     * collects it.
     */
    val isLoading: StateFlow<Boolean> = _loadingCount
        .map { it > 0 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The handler has no reference to this ViewModel; it changes the retry flags and the screen
     * state only through these lambdas.
     */
    private val errorHandler = CampaignRewardErrorHandler(
        manager = manager,
        setQueryRewardFailed = { isQueryRewardFailed = it },
        setNeedRetryQuery = { needRetryQuery = it },
        updateState = { updateCampaignCollectionDataState(it) }
    )

    /**
     * On success the state becomes RewardAlreadyClaimed before any dialog is emitted. Only a
     * CampaignClaimFailedException failure is routed to the error handler, with a dialog and
     * isFromClaim set; other failures and non-terminal states change nothing.
     */
    internal suspend fun claimCampaignReward() {
        when (val state = claimRewardUseCase.execute(needRetryQuery)) {
            is CommonState.Success -> {
                updateCampaignCollectionDataState(MoneyPacketCampaignCollectionState.RewardAlreadyClaimed)
                // A claim that returns no reward data shows no dialog.
                state.data?.let {
                    _campaignEvent.emit(MoneyPacketCampaignEvent.ShowClaimCampaignRewardDialog(it))
                }
            }

            is CommonState.Failure -> {
                val error = state.throwable
                if (error is CampaignClaimFailedException) {
                    handleRewardQueryClaimError(error.errorState, showErrorDialog = true, isFromClaim = true)
                }
            }

            else -> Unit
        }
    }

    /**
     * Stores the collection data and the failure flag first, so refreshCampaignState sees them. A
     * CampaignClaimFailedException failure goes to the error handler without a dialog.
     */
    private suspend fun handleInitCampaignResult(initResult: CampaignInitResult) {
        val rewardResult = initResult.rewardQueryResult
        _collectedDesignData = initResult.collectionData
        isQueryRewardFailed = initResult.isQueryRewardFailed

        when (rewardResult) {
            is CommonState.Failure -> {
                val error = rewardResult.throwable
                if (error is CampaignClaimFailedException) {
                    handleRewardQueryClaimError(error.errorState)
                }
            }
            else -> Unit
        }
    }

    private suspend fun handleRewardQueryClaimError(
        errorState: CampaignRewardErrorState?,
        showErrorDialog: Boolean = false,
        isFromClaim: Boolean = false
    ) {
        // A null reason from the handler means nothing is shown; otherwise the status dialog is
        // emitted only when the caller asked for it.
        val dialogReason = errorHandler.handle(errorState, isFromClaim) ?: return

        if (showErrorDialog) {
            _campaignEvent.emit(
                MoneyPacketCampaignEvent.ShowCampaignStatusDialog(type = dialogReason)
            )
        }
    }

    /**
     * ACTIVE fetches with a reward query, applies the result and starts the countdown. READ_ONLY
     * fetches without a reward query and marks the campaign ended. Any other state marks it ended
     * without fetching, so _collectedDesignData keeps its empty default.
     */
    internal suspend fun initCampaignState() {
        withContext(dispatcher) {
            when (manager.campaignState) {
                CampaignState.ACTIVE -> {
                    val initResult = initCampaignUseCase.execute(
                        forceRefresh = isForceRefresh,
                        shouldQueryReward = true
                    )
                    handleInitCampaignResult(initResult)
                    // Skipped after a failed reward query, so a state the error handler may have
                    // set is not overwritten by the computed one.
                    if (!initResult.isQueryRewardFailed) refreshCampaignState()
                    // The countdown is launched in viewModelScope, so it keeps running after this
                    // withContext block returns.
                    startCountdown()
                }

                CampaignState.READ_ONLY -> {
                    val initResult = initCampaignUseCase.execute(
                        forceRefresh = isForceRefresh,
                        shouldQueryReward = false
                    )
                    _collectedDesignData = initResult.collectionData
                    updateCampaignCollectionDataState(MoneyPacketCampaignCollectionState.CampaignEnded)
                }

                else -> {
                    updateCampaignCollectionDataState(MoneyPacketCampaignCollectionState.CampaignEnded)
                }
            }
        }
        // Runs after withContext returns, on the caller's context, for all three branches.
        updateCollectedDesignId()
    }

    /**
     * The count rises only when showLoading is true, while the finally block lowers it, clamped at
     * zero, whether the block completes, throws or is cancelled.
     */
    private fun <T> launchWithLoading(showLoading: Boolean = true, block: suspend () -> T) {
        viewModelScope.launch {
            if (showLoading) _loadingCount.value += 1
            try { block() } finally {
                _loadingCount.value = (_loadingCount.value - 1).coerceAtLeast(0)
            }
        }
    }

    private fun refreshCampaignState() {
        // A state passed in through SavedStateHandle is kept as is; only a fresh load recomputes
        // it from the fetched counts and claim status.
        if (!isForceRefresh) return
        val collectedCount = _collectedDesignData.totalDesignsCollected
        val totalDesignCount = manager.campaignDesignCount
        val isClaimedCompleted = _collectedDesignData.isClaimRewardCompleted
        val campaignStatus = _collectedDesignData.status
        val computedState = CampaignStateComputeHelper.compute(
            collectedCount = collectedCount,
            totalCount = totalDesignCount,
            isClaimRewardCompleted = isClaimedCompleted,
            claimStatus = campaignStatus
        )
        updateCampaignCollectionDataState(computedState)
    }

    private fun startCountdown() {
        // With no campaign end time, no countdown starts. The days label is translated once here
        // rather than on every tick.
        val campaignEndGmt8 = manager.campaignSetup?.campaignGmtEndDatetime ?: return
        val daysLeftTemplate = translate(
            "mp.collection.card_tag.days",
            my.com.dorrevia.funding.R.string.money_packet_campaign_collection_descriptor_days_left
        )

        viewModelScope.launch {
            // Each tick reads the clock, may end the campaign, then updates the remaining time.
            // The loop stops after the first tick on which the manager reports the campaign is
            // over.
            while (isActive) {
                val now = Instant.now(clock)
                val result = computeCampaignTimerResult(
                    now = now,
                    endTime = campaignEndGmt8,
                    isAfterCampaign = manager.isAfterCampaign,
                    isWhitelisted = manager.isWhitelistedUser,
                    defaultTimeData = defaultDataTimeRemaining,
                    daysLabel = daysLeftTemplate
                )

                // This update comes before _timeRemaining, so on the ending tick the state check
                // below already sees CampaignEnded and keeps the previous time data instead of the
                // default.
                if (result.shouldEndCampaign) {
                    updateCampaignCollectionDataState(MoneyPacketCampaignCollectionState.CampaignEnded)
                }

                // Time data is updated only while the screen can still progress;
                // RewardFullyClaimed and CampaignEnded freeze the last shown value. A whitelisted
                // user after the campaign is not moved to CampaignEnded, so their state keeps its
                // value and the time is set to the default.
                _timeRemaining.update { currentTimeData ->
                    when (_campaignCollectionData.value.state) {
                        EmptyCollection,
                        CollectedInProgress,
                        OneItemRemaining,
                        CollectedAll,
                        ClaimInProgress,
                        RewardAlreadyClaimed -> result.timeData
                        RewardFullyClaimed,
                        CampaignEnded -> currentTimeData
                    }
                }

                if (manager.isAfterCampaign) break
                delay(ANIMATION_DELAY_MS)
            }
        }
    }

    private fun updateCampaignCollectionDataState(state: MoneyPacketCampaignCollectionState) {
        _campaignCollectionData.update { it.copy(state = state) }
    }

    private fun updateCollectedDesignId() {
        val designIds = _collectedDesignData.designs.map { it.designId }
        _campaignCollectionData.update { it.copy(collectedDesignId = designIds) }
    }

    /**
     * Computes the next timer result based on current time and campaign state.
     *
     * @param now Current instant
     * @param endTime Campaign end instant
     * @param isAfterCampaign True if campaign has ended
     * @param isWhitelisted True if user is whitelisted
     * @param defaultTimeData Default values when after campaign
     * @param daysLabel Translated label template for days left
     */
    @VisibleForTesting
    fun computeCampaignTimerResult(
        now: Instant,
        endTime: Instant,
        isAfterCampaign: Boolean,
        isWhitelisted: Boolean,
        defaultTimeData: CampaignCollectionDataTimeRemaining,
        daysLabel: String
    ): CampaignTimerResult {
        // After the campaign, the default data is returned; whitelisted users keep their current
        // state, and everyone else is moved to CampaignEnded.
        if (isAfterCampaign) {
            return CampaignTimerResult(
                timeData = defaultTimeData,
                shouldEndCampaign = !isWhitelisted // Only end if not whitelisted
            )
        }
        // Remaining time is end minus now: with now at 10:00 and the end at 12:30 the same day,
        // the Duration is 2 h 30 min, which toCampaignTimeRemaining turns into display data using
        // the days label.
        val duration = Duration.between(now, endTime)
        val timeData = duration.toCampaignTimeRemaining(
            daysI18n = daysLabel
        )
        return CampaignTimerResult(timeData = timeData, shouldEndCampaign = false)
    }

    /**
     * Runs with loading shown. A created consult produces a navigation event, and any Exception
     * from the repository or the emit is reported as an error event instead of propagating.
     */
    fun createMoneyPacketConsult() = launchWithLoading {
        try {
            val consultInfo = repository.createConsult(from = From.RANDOM)
            _campaignEvent.emit(
                MoneyPacketCampaignEvent.NavigateToCreateRandomMoneyPacketScreen(
                    consultInfo
                )
            )
        } catch (e: Exception) {
            _campaignEvent.emit(MoneyPacketCampaignEvent.HandleCreateRandomMoneyPacketError(e))
        }
    }

    /**
     * The flag is set before the coroutine starts, so repeated calls are ignored even while the
     * first is still running. Loading is shown only for a fresh load, and exposure is tracked
     * after the state and design IDs are set.
     */
    fun initCampaign() {
        if (_campaignInitialized) return
        _campaignInitialized = true
        launchWithLoading(isForceRefresh) {
            initCampaignState()
            trackPageExposure()
        }
    }

    /**
     * Tells the caller whether to handle a request's state itself: collection retrieval never,
     * claims always, query-claims only while a retry is flagged, and any other request always.
     */
    fun needHandleRequestState(request: RpcRequest): Boolean {
        return when(request){
            is CampaignRetrieveCollectionRequestDto -> false
            is CampaignClaimRequestDto -> true
            is CampaignQueryClaimRequestDto -> needRetryQuery
            else -> true
        }
    }

    /**
     * The click is tracked with the collected-all flag before acting. A complete collection claims
     * the reward under loading and then clears needRetryQuery; any other state opens the consult
     * flow.
     */
    fun onCtaClick() {
        val isCollectedAll = _campaignCollectionData.value.state == CollectedAll
        tracker.onCtaClick(isCollectedAll)
        if (isCollectedAll) {
            launchWithLoading {
                claimCampaignReward()
                needRetryQuery = false
            }
        } else {
            createMoneyPacketConsult()
        }
    }

    /**
     * Reports how many design IDs are currently collected; when called from initCampaign, this is
     * the count set by updateCollectedDesignId.
     */
    fun trackPageExposure() {
        val data = campaignCollectionData.value
        tracker.onPageExpose(data.collectedDesignId.size)
    }
}
