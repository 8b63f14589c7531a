/*
 * Backs the Visa card security settings screen with one Boolean StateFlow per transaction type,
 * which the view observes. setInitSettingInfo must run before queryInitSettingStatus, because the
 * latter reads a lateinit field that the former assigns. A toggle first runs startVerify for risk
 * verification. Its success hands the verified id to the view's updateCardSettings, and this
 * presenter's updateCardSettings sends the change through the repository. Only a successful update
 * moves the matching flow. Every network callback reaches the view through the nullable mView, so
 * results that arrive after the view has gone are dropped.
 */
package my.com.dorrevia.funding.visa.settings

import androidx.compose.runtime.internal.StabilityInferred
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.coroutines.CoroutineContext
import my.com.dorrevia.common.aliservice.amcs.isVisaCardOverseaSpendingEnable
import my.com.dorrevia.common.aliservice.amcs.isVisaEcommEnhancementEnable
import my.com.dorrevia.common.aliservice.amcs.visaCardEnhanceUiInitiativeSwitch
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.visa.isFaceEnableWithVisaCard
import my.com.dorrevia.funding.visa.dashboard.IVisaCardDashBoardRepository
import my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardRepository
import my.com.dorrevia.funding.visa.model.VisaCardOverseaBannerStorage
import my.com.dorrevia.funding.visa.model.VisaCardRecurringPaymentBannerStorage
import my.com.dorrevia.funding.visa.rpc.VisaCardQueryContactLessLimitRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardUpdateSecuritySettingsRequest
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.model.IUapVerifyExecutor

@StabilityInferred(parameters = 0)
class VisaCardSecuritySettingsPresenter(
    private val riskInitVerify: IUapVerifyExecutor,
    private val model: VisaCardSecuritySettingsRepository,
    private val cardStatusRepository: IVisaCardDashBoardRepository,
    private val overseaBannerStorage: VisaCardOverseaBannerStorage,
    private val recurringPaymentBannerStorage: VisaCardRecurringPaymentBannerStorage,
    private val storage: ILoginStorage
) : BasePresenter<IVisaCardSecuritySettingsView>(), IVisaCardSecuritySettingsPresenter {

    /**
     * Builds the default dependencies for injection, taking the verifier and login storage from
     * service lookups.
     */
    @Inject
    constructor() : this(
        Hummingbird.provide(IUapVerifyExecutor::class.java),
        VisaCardSecuritySettingsRepository(),
        VisaCardDashBoardRepository(),
        VisaCardOverseaBannerStorage(),
        VisaCardRecurringPaymentBannerStorage(),
        provider(ILoginStorage::class.java)
    )

    /**
     * A SupervisorJob means a failed banner-storage coroutine does not cancel its siblings.
     * detachView cancels it, which ends all work in presenterScope.
     */
    private val presenterJob: CompletableJob = SupervisorJob()
    /**
     * Launched banner-storage work starts on the main dispatcher.
     */
    private val coroutineContext: CoroutineContext = Dispatchers.Main + presenterJob
    private val presenterScope = CoroutineScope(coroutineContext)

    private val _atmCashWithdrawalsState = MutableStateFlow(false)
    override val atmCashWithdrawalsState: StateFlow<Boolean> = _atmCashWithdrawalsState.asStateFlow()

    private val _onlinePurchasesState = MutableStateFlow(false)
    override val onlinePurchasesState: StateFlow<Boolean> = _onlinePurchasesState.asStateFlow()

    private val _recurringPaymentState = MutableStateFlow(false)
    override val recurringPaymentState: StateFlow<Boolean> = _recurringPaymentState.asStateFlow()

    private val _overseasSpendingState = MutableStateFlow(false)
    override val overseasSpendingState: StateFlow<Boolean> = _overseasSpendingState.asStateFlow()

    private val _contactlessPaymentState = MutableStateFlow(false)
    override val contactlessPaymentState: StateFlow<Boolean> = _contactlessPaymentState.asStateFlow()

    private val _visaClickToPayState = MutableStateFlow(false)
    override val visaClickToPayState: StateFlow<Boolean> = _visaClickToPayState.asStateFlow()

    /**
     * Reading this before setInitSettingInfo throws UninitializedPropertyAccessException.
     */
    private lateinit var settingInfo: VisaCardSettingInfo

    /**
     * Maps server transaction-type codes to their backing flows. Any other code gets a new flow on
     * each call, so writes to it are lost.
     */
    private fun getStateFlow(transactionType: String): MutableStateFlow<Boolean> {
        return when (transactionType) {
            "ATM" -> _atmCashWithdrawalsState
            "ECOM" -> _onlinePurchasesState
            "AUTO_BILLING" -> _recurringPaymentState
            "INTERNATIONAL" -> _overseasSpendingState
            "C2P" -> _visaClickToPayState
            "CONTACTLESS" -> _contactlessPaymentState
            // Unknown types get a detached flow that no view observes
            else -> MutableStateFlow(false)
        }
    }

    /**
     * Does nothing unless the oversea-spending flag is on. Turning the setting off also resets the
     * banner dismiss count and stamps the current year-month, asynchronously in presenterScope.
     */
    private fun trackOverseaSpending(securityControlInfo: VisaCardControlInfo) {
        if (isVisaCardOverseaSpendingEnable) {
            if (securityControlInfo.active) {
                cardStatusRepository.saveInternationalStatus("true")
            } else {
                cardStatusRepository.saveInternationalStatus("false")
                presenterScope.launch {
                    overseaBannerStorage.resetDismissCount()
                    overseaBannerStorage.setNowAsLastSavedYearMonth()
                }
            }
        }
    }

    /**
     * Used when the e-commerce enhancement flag is on. "INTERNATIONAL" follows the same path as
     * the flag-off case. "AUTO_BILLING" mirrors it for the recurring-payment banner. Other types
     * record nothing.
     */
    private fun trackSettingBannerControl(securityControlInfo: VisaCardControlInfo) {
        when (securityControlInfo.transactionType) {
            "INTERNATIONAL" -> trackOverseaSpending(securityControlInfo)
            "AUTO_BILLING" -> {
                if (securityControlInfo.active) {
                    cardStatusRepository.saveAutoBillingEnabledStatus("true")
                } else {
                    cardStatusRepository.saveAutoBillingEnabledStatus("false")
                    presenterScope.launch {
                        recurringPaymentBannerStorage.resetDismissCount()
                        recurringPaymentBannerStorage.setNowAsLastSavedYearMonth()
                    }
                }
            }
        }
    }

    override fun detachView() {
        super.detachView()
        // After cancellation, this presenter can no longer launch banner-storage work.
        presenterJob.cancel()
    }

    /**
     * Example: with the enhance-UI switch off and the tag "ECOM", an active ECOM item is still
     * shown unchecked, while the other items take their server value. With the switch on, every
     * item takes its active value. The tag is matched only against listed types, so a null tag
     * changes nothing.
     */
    override fun queryInitSettingStatus(bannerAnimateTargetTag: String?) {
        settingInfo.list.forEach {
            // Without the enhanced UI, the banner target item starts unchecked
            getStateFlow(it.transactionType).value =
                if (visaCardEnhanceUiInitiativeSwitch || bannerAnimateTargetTag != it.transactionType) {
                    it.active
                } else {
                    false
                }
        }
    }

    /**
     * Queries the contactless limit for the current account. On success, it stamps the requested
     * cardId onto the built info before handing it to the view.
     */
    override fun queryLimit(cardId: String) {
        mView?.showLoading()
        val request = VisaCardQueryContactLessLimitRequest().apply {
            this.cardId = cardId
            this.userId = storage.getAccountId()
        }
        // The first lambda handles success and the second handles failure. Each hides loading
        // before reporting.
        model.queryLessLimit(request, {
            mView?.apply {
                hideLoading()
                onQueryLessLimitSuccess(it.createContactLessInfo().apply {
                    this.cardId = cardId
                })
            }
        }, { code, message ->
            mView?.apply {
                hideLoading()
                onQueryLessLimitFailed(code, message)
            }
        })
    }

    override fun setInitSettingInfo(settingInfo: VisaCardSettingInfo) {
        this.settingInfo = settingInfo
    }

    /**
     * A null tag is ignored. A tag that is not a known type writes to a detached flow and so has
     * no visible effect.
     */
    override fun setItemChecked(bannerAnimateTargetTag: String?) {
        bannerAnimateTargetTag?.let {
            getStateFlow(it).value = true
        }
    }

    /**
     * The face option comes from isFaceEnableWithVisaCard(). On success, the verified id is passed
     * through toValidString before it reaches the view.
     */
    override fun startVerify(
        sceneType: String,
        cardId: String,
        securityControlInfo: VisaCardControlInfo,
        isClickToPay: Boolean
    ) {
        mView?.showLoading()
        riskInitVerify.riskInitVerify(
            sceneType,
            isFaceEnableWithVisaCard(),
            {
                mView?.apply {
                    hideLoading()
                    updateCardSettings(cardId, securityControlInfo, toValidString(it.verifiedId))
                }
            },
            { code, msg ->
                mView?.apply {
                    hideLoading()
                    verifyFailed(code, msg)
                }
            })
    }

    /**
     * Banner and status tracking runs before the request is sent, so the stored statuses take the
     * requested value whatever the server answers. checkVerifyId follows the enhance-UI switch.
     */
    override fun updateCardSettings(
        cardId: String,
        securityControlInfo: VisaCardControlInfo,
        verifyId: String
    ) {
        mView?.showLoading()
        val request = VisaCardUpdateSecuritySettingsRequest().apply {
            this.cardId = cardId
            this.userId = storage.getAccountId()
            // Only the single toggled control is sent, wrapped in a one-element list.
            this.securityControlInfos = listOf(securityControlInfo)
            this.verifyId = verifyId
            this.checkVerifyId = visaCardEnhanceUiInitiativeSwitch
        }
        // With the enhancement flag off, only the international type is tracked.
        if (isVisaEcommEnhancementEnable) {
            trackSettingBannerControl(securityControlInfo)
        } else {
            trackOverseaSpending(securityControlInfo)
        }
        model.updateCardSecuritySettingsRequest(request, {
            mView?.apply {
                hideLoading()
                // The flow is updated before the view is notified, so the view already sees the
                // new value. On failure the flow keeps its old value, and the view gets the
                // transaction type so it can restore that item.
                getStateFlow(securityControlInfo.transactionType).value = securityControlInfo.active
                onUpdateCardSettingsSuccess(securityControlInfo)
            }
        }, { code, msg ->
            mView?.apply {
                hideLoading()
                onUpdateCardSettingsFailed(securityControlInfo.transactionType, code, msg)
            }
        })
    }
}
