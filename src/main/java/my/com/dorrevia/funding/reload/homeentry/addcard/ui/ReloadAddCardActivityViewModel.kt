/*
 * Runs the reload flow for paying with a new card. topUpMain loads the initial data.
 * onNewCardReloadSubmit resolves a channel from the card BIN, and checkAdminFee either proceeds at
 * once or queries a fee and parks the payment in pendingPaymentTask until the fee dialog is
 * answered. topUpPayWithNewCard then pays, and topUpPayQuery turns the outcome into a 3DS redirect
 * or a result screen. on3dsVerificationFinish repeats that query after 3DS. All outcomes reach the
 * screen as UiEvent values on topUpEvent, and subclasses hook in through channelIndicator,
 * onGetTopUpMainResult and the open submit method.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.ui

import android.app.Activity
import android.os.Parcelable
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.common.aliservice.amcs.internationalReloadAdminFee
import my.com.dorrevia.common.aliservice.amcs.uiUx0529ContingencySwitch
import my.com.dorrevia.common.aliservice.amcs.rpcCode2004Phase4Contingency
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcUnSuccessException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.contingency.ISingleImgPageManager
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.model.getCardIconRes
import my.com.dorrevia.funding.model.getMaskCardNum
import my.com.dorrevia.funding.model.getMaskCardNumAsterisk
import my.com.dorrevia.funding.model.isCreditCard
import my.com.dorrevia.funding.reload.TopupPayRiskTracker
import my.com.dorrevia.funding.reload.homeentry.TopupPayRiskController
import my.com.dorrevia.funding.reload.homeentry.addcard.data.TopUpPayQueryResultConverter
import my.com.dorrevia.funding.reload.homeentry.addcard.domain.NewCardReloadParameters
import my.com.dorrevia.funding.reload.homeentry.addcard.domain.TopUpUseCase
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpMainResult
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpPayQueryResult
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel
import my.com.dorrevia.funding.reload.homeentry.verification.model.Reload3dsVerifyBean

/**
 * 封装新卡充值的行为，可供子类复用
 */
@HiltViewModel
open class ReloadAddCardActivityViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val topUpUseCase: TopUpUseCase
) : ViewModel() {

    /**
     * Set to true when topUpMain fails with RpcApiException or NoChannelAvailableException, and
     * reset at the start of each attempt; refreshIfNeeded retries while it is true.
     */
    private var isTopUpMainError = false

    /**
     * Passed to topUpUseCase.topUpMain; it is null here unless a subclass overrides it.
     */
    protected open val channelIndicator: String? = null

    /**
     * Starts as Loading(true) so a spinner shows before the first request; refreshIfNeeded reads
     * the current value to avoid starting a second request while one is loading.
     */
    protected val _topUpEvent = MutableLiveData<UiEvent>(UiEvent.Loading(true))
    val topUpEvent: LiveData<UiEvent> = _topUpEvent

    /**
     * Holds the proceed action from checkAdminFee until the admin-fee dialog is answered; only
     * dismissal clears it.
     */
    private var pendingPaymentTask: Runnable? = null

    /**
     * Its isRequireIntlAdminFee flag is reset in checkAdminFee and set in onTntAdminFeeSelected,
     * so the user's choice reaches every convert call in topUpPayQuery.
     */
    private val resultConverter = TopUpPayQueryResultConverter()

    /**
     * Carries the admin-fee dialog payload built in queryAdminFee.
     */
    private val _tntLimitEvent = MutableLiveData<TntLimitEvent>()
    val tntLimitEvent: LiveData<TntLimitEvent> = _tntLimitEvent

    /**
     * Read once from FundingAmcsCenter when the view model is created; nothing in this class
     * changes it afterwards.
     */
    private val _tntBannerState = MutableLiveData(FundingAmcsCenter.isPPuArAdminFeeEnabled)

    val tntBannerState: LiveData<Boolean> = _tntBannerState

    @CallSuper
    open fun onResume() {}

    /**
     * Looks up the add-card channel from the BIN fields, each made non-null through toValidString,
     * and hands the actual payment to checkAdminFee as the proceed action.
     */
    open fun onNewCardReloadSubmit(activity: Activity, parameters: NewCardReloadParameters) {
        val cardBinInfo = parameters.inputValidationState.cardBinInfo

        checkAdminFee(
            true,
            topUpUseCase.getAvailableAddCardChannel(
                toValidString(cardBinInfo?.cardType),
                toValidString(cardBinInfo?.payBrand),
                toValidString(cardBinInfo?.cardBin),
                toValidString((cardBinInfo?.requireAdminFee))
            ),
            parameters.inputValidationState
        ) {
            topUpPayWithNewCard(activity, parameters)
        }
    }

    /**
     * The !! throws if "reloadAmount" was never put in the saved state, so the screen must always
     * be opened with that key.
     */
    fun getTopUpAmount(): String {
        return savedStateHandle["reloadAmount"]!!
    }

    /**
     * Recomputed from the saved amount on every read, so it always matches getTopUpAmount.
     */
    protected val topUpAmountInCent: String
        get() = TngMoneyUtils.convertDollarToCent(getTopUpAmount())


    /**
     * Example: with internationalReloadAdminFee on, requireAdminFee "1" queries the fee, and any
     * other non-empty value proceeds at once. A null or empty value, or the switch being off,
     * falls through to the credit-card rule.
     */
    protected fun checkAdminFee(
        isNewCard: Boolean,
        channel: FundChannels?,
        inputValidationState: InputValidationState? = null,
        proceed: Runnable
    ) {
        // Cleared before every check so an earlier fee choice does not carry into this payment's
        // result conversion.
        resultConverter.isRequireIntlAdminFee = false
        if (internationalReloadAdminFee
        ) {
            if (channel != null && !channel.requireAdminFee
                    .isNullOrEmpty()
            ) {
                if (channel.requireAdminFee == "1") {
                    queryAdminFee(isNewCard, channel, proceed, inputValidationState)
                } else {
                    proceed.run()
                }
                // Returning here stops a channel that states requireAdminFee from also hitting the
                // credit-card rule below.
                return
            }

        }

        // Fallback rule: credit cards query the fee, and debit cards or a null channel pay
        // straight away.
        if (channel != null && channel.isCreditCard) {
            queryAdminFee(isNewCard, channel, proceed, inputValidationState)
        } else proceed.run()
    }

    /**
     * Never runs proceed itself; it only stores proceed after publishing the dialog event, and
     * onTntAdminFeeSelected or onTntAdminFeeDismissed decides what happens next.
     */
    private fun queryAdminFee(
        isNewCard: Boolean,
        channel: FundChannels,
        proceed: Runnable,
        inputValidationState: InputValidationState?
    ) {
        _topUpEvent.value = UiEvent.Loading(true)
        viewModelScope.launch {
            try {
                val topupDetailResult =
                    topUpUseCase.queryAdminFee(isNewCard, topUpAmountInCent, channel)!!
                // A missing chargeAmount defaults to currency "RM" and a fee of 0 cents.
                val currency = topupDetailResult.chargeAmount?.currency ?: "RM"
                val adminFee = TngAmount.cent(
                    topupDetailResult.chargeAmount?.cent?.toInt() ?: 0
                )

                val chargeAdminFeeIntl = getChargeAdminFeeIntl(
                    channel, inputValidationState,
                    currency, adminFee
                )

                // The international event wins when getChargeAdminFeeIntl returns one; otherwise
                // the local dialog uses the server fee rate or, if that is absent, the AMCS
                // display rate.
                val tntLimitEvent = chargeAdminFeeIntl ?: TntLimitEvent.SelectTntAdminFee(
                    TngAmount.cent(topUpAmountInCent),
                    adminFee,
                    topupDetailResult.rate?.feeRate
                        ?: FundingAmcsCenter.adminFeeRateForDisplay,
                    currency
                )
                _tntLimitEvent.value = tntLimitEvent

                pendingPaymentTask = proceed

            } catch (rpcApiException: RpcApiException) {
                // No pending task is stored on this path, so the payment does not continue and the
                // user stays on the screen.
                _topUpEvent.value = UiEvent.RateLimit(RateLimitState.JUST_STAY)

            } catch (e: IllegalStateException) {
                // Only logged; no event is posted and no payment is pending.
                LogUtils.e(e, true)
            } finally {
                // Runs on every path. Because setValue dispatches at once on the main thread,
                // observers see an error event before this Loading(false).
                _topUpEvent.value = UiEvent.Loading(false)
            }
        }
    }

    /**
     * 国际卡的 admin fee 事件；本地（MYS）卡或开关关闭时返回 null
     */
    private fun getChargeAdminFeeIntl(
        channel: FundChannels,
        inputValidationState: InputValidationState?, currency: String, adminFee: TngAmount
    ): TntLimitEvent.ChargeAdminFeeIntl? {
        // With the phase-2 switch off, this returns null and the local fee dialog is used. For a
        // new card, when input state exists, only the BIN country is checked, and a null BIN or
        // "MYS" means local. Without input state, the channel's issuer country decides.
        if (FundingAmcsCenter.isIntlReloadAdminPhase2On) {
            val cardBinInfo = inputValidationState?.cardBinInfo
            if (inputValidationState != null) {
                if (cardBinInfo == null || cardBinInfo.country == "MYS") {
                    return null
                }
                // Reaching here means input state exists, BIN info is present and the BIN country
                // is not "MYS".
                return TntLimitEvent.ChargeAdminFeeIntl(
                    isCreditCard = cardBinInfo.isCreditCard(),
                    maskedCardNumber = getMaskCardNumAsterisk(
                        inputValidationState.cardNum
                    ),
                    cardLogoIconRes = cardBinInfo.getCardIconRes(),
                    currency = currency,
                    reloadAmount = TngAmount.cent(topUpAmountInCent),
                    adminFee = adminFee,
                    isBreakdownInitialOpened = FundingAmcsCenter.isIntlReloadBreakDownContingencyOn
                )
            }
            // Saved-card path; a null countryIssuer also differs from "MYS" and so counts as
            // international.
            if (channel.countryIssuer != "MYS") {
                return TntLimitEvent.ChargeAdminFeeIntl(
                    isCreditCard = channel.isCreditCard,
                    maskedCardNumber = channel.getMaskCardNum(channel.description),
                    cardLogoIconRes = channel.getCardIconRes(),
                    currency = currency,
                    reloadAmount = TngAmount.cent(topUpAmountInCent),
                    adminFee = adminFee,
                    isBreakdownInitialOpened = FundingAmcsCenter.isIntlReloadBreakDownContingencyOn
                )
            }

        }
        return null
    }

    /**
     * Called with a successful topUpMain result before loading is hidden.
     */
    protected open fun onGetTopUpMainResult(result: TopUpMainResult) {
    }

    /**
     * Returns true when it starts topUpMain. Because && binds tighter than ||, a previous error
     * retries even while loading shows, but needRefresh only triggers when nothing is loading.
     */
    fun refreshIfNeeded(): Boolean {
        val topUpEvent = _topUpEvent.value
        val hasRequestLoading = topUpEvent is UiEvent.Loading && topUpEvent.showLoading
        if (isTopUpMainError || topUpUseCase.needRefresh && !hasRequestLoading) {
            topUpMain()
            return true
        }
        return false
    }

    fun topUpMain() {
        _topUpEvent.value = UiEvent.Loading(true)
        viewModelScope.launch {
            val uiEvent = try {
                // Reset before the call so a success clears an earlier failure.
                isTopUpMainError = false
                val result = topUpUseCase.topUpMain(topUpAmountInCent, channelIndicator)

                onGetTopUpMainResult(result)

                UiEvent.Loading(false)

            } catch (e: RpcApiException) {
                isTopUpMainError = true
                // "1002" closes the screen through RateLimit, and "AE15015999000001" shows a
                // failure result. Any other status shows a toast that also finishes the activity
                // unless uiUx0529ContingencySwitch is on.
                when (e.status) {
                    "1002" -> {
                        UiEvent.RateLimit(RateLimitState.FINISH_ACTIVITY)
                    }
                    "AE15015999000001" -> {
                        val resultModel = AbsResultModel.FailureModel(null)
                        UiEvent.JumpToResult(resultModel)
                    }
                    else -> {
                        if (uiUx0529ContingencySwitch
                        ) {
                            UiEvent.Toast(e.getDefaultMsg())
                        } else {
                            UiEvent.Toast(e.getDefaultMsg(), ToastState.FINISH_ACTIVITY)
                        }
                    }
                }

            } catch (e: TopUpUseCase.NoChannelAvailableException) {
                isTopUpMainError = true
                UiEvent.NoChannelAvailable(e)
            }

            _topUpEvent.value = uiEvent
        }
    }

    /**
     * The status checks run before the RpcUnSuccessException check, so an unsuccessful cashier
     * result with status "2004" still maps to KickOut. "1003" and "-5000" restart topUpMain
     * instead of showing a result.
     */
    protected fun onTopUpPayBizFailed(e: RpcApiException): UiEvent {


        return if (e.status == "2004") {
            UiEvent.KickOut
        } else if (e.status == "1002") {
            UiEvent.RateLimit(RateLimitState.REFRESH_API)

        } else if (e.status == "1003" || e.status == "-5000") {
            onUapVerificationError()

        } else if (e.status == "AE13112148102212") {
            // The tracker is tagged with the runtime class name, so subclasses report under their
            // own name.
            val riskController = TopupPayRiskController(TopupPayRiskTracker(this::class.java.simpleName))
            UiEvent.ReloadRiskLimit(riskController)

        } else if (e is RpcUnSuccessException && e.result is CashierRpcResult) {
            val cashierRpcResult = e.result as CashierRpcResult
            // A risk challenge result of "REJECT" shows the risk-reject page; any other cashier
            // result shows the generic failure.
            if (cashierRpcResult.attributes?.riskChallengeView?.result == "REJECT") {
                UiEvent.JumpToResult(AbsResultModel.RiskRejectModel("reload"))
            } else {
                UiEvent.JumpToResult(AbsResultModel.FailureModel(null))
            }

        } else {
            UiEvent.JumpToResult(AbsResultModel.FailureModel(null))
        }
    }

    // uap验证异常后，再次请求一遍topUp接口
    private fun onUapVerificationError(): UiEvent {
        // Starts a fresh topUpMain and returns Loading(true) as the caller's immediate event;
        // topUpMain posts the real outcome later.
        topUpMain()
        return UiEvent.Loading(true)
    }

    /**
     * Catch clauses are tried in order, so the two use-case exceptions get their own handling
     * before RpcApiException, and anything else, cancellation included, ends on the failure
     * result.
     */
    private fun topUpPayWithNewCard(activity: Activity, parameters: NewCardReloadParameters) {
        _topUpEvent.value = UiEvent.Loading(true)

        viewModelScope.launch {
            val uiEvent: UiEvent = try {
                val topUpPayResult = topUpUseCase.topUpPayWithNewCard(
                    activity,
                    topUpAmountInCent,
                    parameters
                )
                // The query runs even for a null pay result, using the id as passed through
                // toValidString.
                topUpPayQuery(toValidString(topUpPayResult?.cashierOrderId), false)
            } catch (e: TopUpUseCase.NoChannelAvailableException) {
                UiEvent.NoChannelAvailable(e)

            } catch (e: TopUpUseCase.UapVerificationFailedException) {
                onUapVerificationError()

            } catch (e: RpcApiException) {
                onTopUpPayBizFailed(e)

            } catch (e: Exception) {
                logError(e)
                UiEvent.JumpToResult(AbsResultModel.FailureModel(null))
            }
            _topUpEvent.value = uiEvent
        }
    }

    /**
     * Posts only Loading(true) itself and returns the final event for the caller to post. It
     * returns a 3DS redirect only when processingStatus is "redirect" and redirect info is
     * present; otherwise the result is converted.
     */
    protected suspend fun topUpPayQuery(
        cashierOrderId: String,
        is3dVerified: Boolean
    ): UiEvent {
        _topUpEvent.value = UiEvent.Loading(true)

        return try {
            val queryResult = topUpUseCase.topUpPayQuery(cashierOrderId, is3dVerified)!!

            val attributes = queryResult.attributes
            val redirectUrlInfo = attributes?.redirectUrlInfo

            //需要3ds
            if (attributes?.processingStatus == "redirect" && redirectUrlInfo != null) {
                val reload3dsVerifyBean = Reload3dsVerifyBean(
                    redirectUrlInfo, queryResult.cashierOrderId
                )
                UiEvent.Redirect3ds(reload3dsVerifyBean)

            } else {
                val resultModel = resultConverter.convert(queryResult)

                UiEvent.JumpToResult(resultModel, queryResult.traceId)
            }
        } catch (unSuccessException: RpcUnSuccessException) {
            // An unsuccessful call that still carries a TopUpPayQueryResult is converted like a
            // normal result, so the screen reflects the server's payload.
            val result = unSuccessException.result
            if (result is TopUpPayQueryResult) {
                val resultModel = resultConverter.convert(result)
                UiEvent.JumpToResult(resultModel, result.traceId)
            } else {
                UiEvent.JumpToResult(AbsResultModel.FailureModel(null))
            }
        } catch (e: RpcApiException) {
            // With the contingency switch on, "2004" no longer kicks the user out and shows the
            // generic failure instead.
            if (rpcCode2004Phase4Contingency()
            ) {
                UiEvent.JumpToResult(AbsResultModel.FailureModel(null))
            } else {
                if (e.status == "2004") {
                    UiEvent.KickOut
                } else {
                    UiEvent.JumpToResult(AbsResultModel.FailureModel(null))
                }
            }
        } catch (e: CancellationException) {
            // Cancellation and unexpected errors lead to the pending result, not failure.
            logError(e)
            UiEvent.JumpToResult(AbsResultModel.PendingModel)
        } catch (e: Exception) {
            logError(e)
            UiEvent.JumpToResult(AbsResultModel.PendingModel)
        }
    }

    /**
     * Cancellation is logged as a warning with its message only; other exceptions are logged as
     * errors.
     */
    protected fun logError(e: Exception) {
        if (e is CancellationException) {
            LogUtils.w(toValidString(e.message))
        } else {
            LogUtils.e(e, true)
        }
    }

    /**
     * Called after the 3DS page returns; the query may yield another Redirect3ds or the final
     * result.
     */
    fun on3dsVerificationFinish(
        cashierOrderId: String,
        is3dVerified: Boolean
    ) {
        viewModelScope.launch {
            val uiEvent = topUpPayQuery(cashierOrderId, is3dVerified)

            _topUpEvent.value = uiEvent
        }
    }

    /**
     * The converter flag is set only when the fee is both included and international. The pending
     * task runs but is kept, so a later selection runs it again until a dismissal clears it.
     */
    fun onTntAdminFeeSelected(includeAdminFee: Boolean, isIntlAdminFee: Boolean) {
        topUpUseCase.topUpPayWithAdminFeeOnce = includeAdminFee
        resultConverter.isRequireIntlAdminFee = includeAdminFee && isIntlAdminFee
        proceedPendingPaymentIfNeeded(shouldProceed = true, clearPendingTask = false)
    }

    fun onTntAdminFeeDismissed() {
        proceedPendingPaymentIfNeeded(shouldProceed = false, clearPendingTask = true)
    }

    /**
     * Does nothing when no payment is pending.
     */
    private fun proceedPendingPaymentIfNeeded(shouldProceed: Boolean, clearPendingTask: Boolean = true) {
        pendingPaymentTask?.let {
            if (clearPendingTask) {
                pendingPaymentTask = null
            }
            if (shouldProceed) {
                it.run()
            }
        }
    }

    /**
     * Every value posted to topUpEvent; Redirect3dsAbl is never created in this class.
     */
    interface UiEvent {
        class Redirect3dsAbl(val resultJson: String) : UiEvent

        class Redirect3ds(val reload3dsVerifyBean: Reload3dsVerifyBean) : UiEvent

        class Loading(val showLoading: Boolean) : UiEvent

        class NoChannelAvailable(
            val e: TopUpUseCase.NoChannelAvailableException
        ) : UiEvent

        /**
         * 3 [RateLimitState]
         */
        class RateLimit(val rateLimitState: RateLimitState) : UiEvent

        /**
         * 2 [ToastState]
         */
        class Toast(val msg: String, val state: ToastState = ToastState.JUST_SHOW) : UiEvent

        /**
         * traceId is set only for results built from a pay query.
         */
        class JumpToResult(val resultModel: AbsResultModel, val traceId: String? = null) : UiEvent

        class ReloadRiskLimit(val manager: ISingleImgPageManager) : UiEvent

        object KickOut : UiEvent
    }

    /**
     * FINISH_ACTIVITY is used by topUpMain errors when the contingency switch is off; JUST_SHOW is
     * the default.
     */
    enum class ToastState {
        JUST_SHOW, FINISH_ACTIVITY

    }

    /**
     * topUpMain uses FINISH_ACTIVITY, pay failures use REFRESH_API, and the admin-fee query uses
     * JUST_STAY.
     */
    enum class RateLimitState {
        REFRESH_API,
        FINISH_ACTIVITY,
        JUST_STAY,
    }

    sealed interface TntLimitEvent: Parcelable {
        @Parcelize
        data class SelectTntAdminFee(
             val reloadAmount: TngAmount,
             val adminFee: TngAmount,
             val adminFeeRate: String,
             val currency: String
        ) : TntLimitEvent

        @Parcelize
        data class ChargeAdminFeeIntl(
             val isCreditCard: Boolean,
             val maskedCardNumber: String,
            @DrawableRes val cardLogoIconRes: Int,
             val currency: String,
             val reloadAmount: TngAmount,
             val adminFee: TngAmount,
             val isBreakdownInitialOpened: Boolean
        ) : TntLimitEvent {
            /**
             * Uses TngAmount's plus operator; it is not stored, so it always follows the two
             * amounts.
             */
            fun totalCharge(): TngAmount = reloadAmount + adminFee
        }
    }
}
