/*
 * Drives a top-up screen that lists bound debit and credit cards and online-banking channels, then
 * runs the chosen payment. The inherited flow hands a TopUpMainResult to onGetTopUpMainResult.
 * That method first settles isDuitNowEnable, from config or a whitelist call, and then handleData
 * turns the channels into pageState and, when DuitNow is off, the online-banking list. Clicks set
 * a loading event and launch coroutines. Each coroutine writes exactly one UiEvent to the
 * inherited _topUpEvent. Online banking goes either through topUpPay or, for FPX without Molpay,
 * through the ABL pay-and-query path.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.entity.MultiItemEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.RtpAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.molpayGrayScaleStatus
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.verify3ds.Verify3dsDevTracker
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.reload.channels.ReloadChannelHeader
import my.com.dorrevia.funding.reload.channels.ReloadChannelRowItem
import my.com.dorrevia.funding.reload.homeentry.addcard.domain.TopUpUseCase
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel.UiEvent
import my.com.dorrevia.funding.reload.homeentry.bank.data.TopUpMainChannelsClassifier
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.ReloadListI18n
import my.com.dorrevia.funding.reload.homeentry.bank.model.OnlineBankingChannelProcessor
import my.com.dorrevia.funding.reload.homeentry.bank.model.OnlineBankingChannelProcessor.ChannelType
import my.com.dorrevia.funding.reload.homeentry.bank.tracker.ReloadListActivityTracker
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblPayResponse
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpMainResult
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel
import my.com.dorrevia.funding.reload.homeentry.verification.model.AblPayQueryResultConverter
import my.com.dorrevia.user.rpc.IWhitelistInfoApi

/**
 * Extends the add-card view model, reusing its top-up events, amount and query flow while adding
 * channel classification and online-banking routing.
 */
@HiltViewModel
class ReloadListActivityViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val topUpUseCase: TopUpUseCase,
    private val channelsClassifier: TopUpMainChannelsClassifier,
    private val onlineBankingChannelProcessor: OnlineBankingChannelProcessor,
    private val ablResultConverter: AblPayQueryResultConverter,
    private val i18n: ReloadListI18n,
    private val tracker: ReloadListActivityTracker
) : ReloadAddCardActivityViewModel(savedStateHandle, topUpUseCase) {

    /**
     * Read once at construction, so RTP versus FPX stays fixed for the life of this view model.
     */
    private val onlineBankingChannelType: ChannelType =
        if (RtpAmcsCenter.isUsingRtpChannel()) ChannelType.Rtp else ChannelType.Fpx

    /**
     * Lazy, so the service is looked up only when the whitelist branch of onGetTopUpMainResult
     * first runs.
     */
    private val whitelistInfoApi: IWhitelistInfoApi by lazy {
        Hummingbird.provide(IWhitelistInfoApi::class.java)
    }

    /**
     * Comes from the same fixed channel type; only the RTP branch of onOnlineBankingItemClicked
     * passes it on to topUpPay.
     */
    override val channelIndicator: String = onlineBankingChannelType.indicator

    /**
     * Written only by handleData when DuitNow is disabled, so it stays unset while DuitNow is
     * enabled.
     */
    private val _onlineBaningItems = MutableLiveData<List<FundChannels>>()
    val onlineBaningItems: LiveData<List<FundChannels>> = _onlineBaningItems

    private val _pageState = MutableLiveData<PageState>()
    val pageState: LiveData<PageState> = _pageState

    // 首页是否支持 duitnow
    var isDuitNowEnable = true

    private fun ablPay(
        activity: Activity,
        channel: FundChannels
    ) {
        // Every branch of the try yields a UiEvent, and the whole try expression is assigned to
        // _topUpEvent in one step.
        this.viewModelScope.launch {
            _topUpEvent.value = try {
                Verify3dsDevTracker.onReloadSubmit(
                    channel.payToolType,
                    channel.channelType
                )
                // A null response fails the !! here and falls into the generic Exception branch,
                // which hides loading.
                val ablPayResponse =
                    topUpUseCase.ablPayWithFpx(
                        activity = activity,
                        amountInCent = topUpAmountInCent,
                        paymentId = channel.extendInfo?.localPaymentId
                    )!!
                // A response needing 3DS is serialized to JSON for the redirect; otherwise the
                // result is queried at once without leaving the screen.
                if (ablPayResponse.need3ds()) {
                    UiEvent.Redirect3dsAbl(
                        toJson(ablPayResponse)
                    )
                } else {
                    ablPayQuery(ablPayResponse)
                }
            } catch (e: TopUpUseCase.UapVerificationFailedException) {
                // Calls topUpMain before keeping loading visible, so the screen stays busy while
                // the main data is fetched again.
                topUpMain()
                UiEvent.Loading(true)
            } catch (e: OpMpException) {
                // Only status "RJ" leads to the risk-reject result page for "reload"; any other
                // status shows the exception message as a toast.
                if (e.status == "RJ") {
                    UiEvent.JumpToResult(AbsResultModel.RiskRejectModel("reload"))
                } else {
                    UiEvent.Toast(e.message.toValidString())
                }
            } catch (e: Exception) {
                logError(e)
                UiEvent.Loading(false)
            }
        }
    }

    /**
     * Catches its own failures and returns an event instead, so ablPay always gets a value to
     * assign even if the query step fails.
     */
    private suspend fun ablPayQuery(ablPayResponse: AblPayResponse): UiEvent {
        return try {
            val ablPayQueryResponse =
                topUpUseCase.ablPayQuery(ablPayResponse.reloadInfo)!!
            UiEvent.JumpToResult(ablResultConverter.convert(ablPayQueryResponse))
        } catch (e: OpMpException) {
            UiEvent.Toast(e.message.toValidString())
        } catch (e: Exception) {
            logError(e)
            UiEvent.Loading(false)
        }
    }

    /**
     * Branches are checked in order: the global DuitNow switch wins over the whitelist switch.
     * Every branch sets isDuitNowEnable before calling handleData, because handleData reads that
     * flag.
     */
    override fun onGetTopUpMainResult(result: TopUpMainResult) {
        when {
            FundingAmcsCenter.isDuitNowReloadEnable -> {
                isDuitNowEnable = true
                handleData(result)
            }
            FundingAmcsCenter.isDuitNowReloadWhitelistEnable -> {
                viewModelScope.launch {
                    try {
                        val resp = whitelistInfoApi
                            .isAblUserWhitelist("RELOAD_REDIRECT_DUITNOW", true)
                        // Only status code "00" enables DuitNow; a null response counts as not
                        // whitelisted, and so does an exception caught below.
                        isDuitNowEnable = resp?.statusCode == "00"
                        handleData(result)
                    } catch (e: Exception) {
                        isDuitNowEnable = false
                        handleData(result)
                    }
                }
            }
            else -> {
                isDuitNowEnable = false
                handleData(result)
            }
        }
    }

    fun onBoundCardItemClicked(
        activity: Activity,
        channel: FundChannels
    ) {
        // Copies the admin-fee flag from extendInfo onto the channel before checkAdminFee runs
        // with it.
        channel.requireAdminFee = channel.extendInfo?.requireAdminFee.toValidString()
        checkAdminFee(false, channel) {
            // Loading is shown only inside the callback, so it appears just when checkAdminFee
            // lets the payment go ahead.
            _topUpEvent.value = UiEvent.Loading(true)
            topUpPay(activity, channel)
        }
    }

    private fun handleData(result: TopUpMainResult) {
        // Missing attributes or channels return early, leaving pageState and the online-banking
        // list at their previous values.
        val channels = result.attributes?.channels ?: return
        val classifyResult = channelsClassifier.classify(channels)

        if (!isDuitNowEnable) {
            _onlineBaningItems.value =
                onlineBankingChannelProcessor.process(
                    classifyResult.onlineBankingList,
                    onlineBankingChannelType,
                    false
                )
        }

        // Chooses between the two page states. With any bound card, the page gets three lists
        // built from the same classification; with none, it shows the add-card state.
        _pageState.value = if (classifyResult.hasBoundCard()) {
            PageState.BoundCard(
                itemList = createBoundCardItems(classifyResult),
                creditCardList = createCreditCardItems(classifyResult),
                debitCardList = createDebitCardItems(classifyResult)
            )
        } else {
            PageState.AddCard
        }
    }

    /**
     * Only the RTP path passes a channelIndicator; FPX calls keep the null default. The cashier
     * order id from the pay result feeds topUpPayQuery, whose event becomes _topUpEvent.
     */
    @Suppress("SyntheticAccessor")
    private fun topUpPay(
        activity: Activity,
        channel: FundChannels,
        channelIndicator: String? = null
    ) {
        viewModelScope.launch {
            _topUpEvent.value = try {
                val topUpPayResult =
                    topUpUseCase.topUpPay(
                        activity,
                        channel,
                        topUpAmountInCent,
                        channelIndicator
                    )
                topUpPayQuery(
                    topUpPayResult?.cashierOrderId.toValidString(),
                    false
                )
            } catch (e: TopUpUseCase.UapVerificationFailedException) {
                topUpMain()
                UiEvent.Loading(true)
            } catch (e: RpcApiException) {
                onTopUpPayBizFailed(e)
            }
        }
    }

    /**
     * Debit cards come first, then credit cards, each under its own header, and then the add-card
     * channel as a row with type 1. For example, two debit cards, no credit cards and an add-card
     * channel give four items: a header, two rows and the add-card row.
     */
    @VisibleForTesting
    fun createBoundCardItems(classifyResult: TopUpMainChannelsClassifier.ClassifyResult): List<MultiItemEntity> {
        val items = ArrayList<MultiItemEntity>()

        if (classifyResult.debitCardList.isNotEmpty()) {
            items.add(ReloadChannelHeader(i18n.getHeaderDebitCard()))
            items.addAll(classifyResult.debitCardList.map { ReloadChannelRowItem(it) })
        }

        if (classifyResult.creditCardList.isNotEmpty()) {
            items.add(ReloadChannelHeader(i18n.getHeaderCreditCard()))
            items.addAll(classifyResult.creditCardList.map { ReloadChannelRowItem(it) })
        }

        classifyResult.addCardChannel?.let { items.add(ReloadChannelRowItem(it, 1)) }

        return items
    }

    /**
     * Same layout as createBoundCardItems but with credit cards only; the add-card row is still
     * appended when present.
     */
    @VisibleForTesting
    fun createCreditCardItems(classifyResult: TopUpMainChannelsClassifier.ClassifyResult): List<MultiItemEntity> {
        val items = ArrayList<MultiItemEntity>()

        if (classifyResult.creditCardList.isNotEmpty()) {
            items.add(ReloadChannelHeader(i18n.getHeaderCreditCard()))
            items.addAll(classifyResult.creditCardList.map { ReloadChannelRowItem(it) })
        }

        classifyResult.addCardChannel?.let { items.add(ReloadChannelRowItem(it, 1)) }

        return items
    }

    /**
     * Debit-only counterpart of createCreditCardItems, also ending with the add-card row when one
     * exists.
     */
    @VisibleForTesting
    fun createDebitCardItems(classifyResult: TopUpMainChannelsClassifier.ClassifyResult): List<MultiItemEntity> {
        val items = ArrayList<MultiItemEntity>()

        if (classifyResult.debitCardList.isNotEmpty()) {
            items.add(ReloadChannelHeader(i18n.getHeaderDebitCard()))
            items.addAll(classifyResult.debitCardList.map { ReloadChannelRowItem(it) })
        }

        classifyResult.addCardChannel?.let { items.add(ReloadChannelRowItem(it, 1)) }

        return items
    }

    fun onOnlineBankingItemClicked(
        activity: Activity,
        channel: FundChannels
    ) {
        // Loading is shown before routing because every path below starts a network payment.
        _topUpEvent.value = UiEvent.Loading(true)
        // Read once, so the tracked Molpay flag and the branch below use the same value.
        val onlineBankingMolpayEnabled = molpayGrayScaleStatus
        tracker.onOnlineBankingItemClick(
            channel.itemBankName,
            onlineBankingChannelType == ChannelType.Rtp,
            onlineBankingMolpayEnabled
        )
        // FPX goes through Molpay via topUpPay when its gray-scale flag is on, and through ABL pay
        // otherwise. RTP always uses topUpPay with its indicator.
        when (onlineBankingChannelType) {
            ChannelType.Fpx -> {
                if (onlineBankingMolpayEnabled) {
                    topUpPay(activity, channel)
                } else {
                    ablPay(activity, channel)
                }
            }
            ChannelType.Rtp -> {
                topUpPay(activity, channel, channelIndicator)
            }
        }
    }

    /**
     * Drives which layout the screen shows: AddCard has no data, and BoundCard carries the
     * combined list plus the credit-only and debit-only lists.
     */
    sealed interface PageState {
        object AddCard : PageState
        class BoundCard(
            val itemList: List<MultiItemEntity>,
            val creditCardList: List<MultiItemEntity>,
            val debitCardList: List<MultiItemEntity>
        ) : PageState
    }

    override fun onResume() {
        super.onResume()
        // Runs after the parent's resume handling so this screen's data is refreshed, under the
        // inherited refreshIfNeeded check, each time it returns to the foreground.
        refreshIfNeeded()
    }
}
