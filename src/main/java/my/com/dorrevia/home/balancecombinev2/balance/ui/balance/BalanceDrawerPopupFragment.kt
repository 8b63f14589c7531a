/*
 * Shows a bottom-sheet drawer with the user's balance split into spend, save and invest, plus
 * partner credit, the wallet shield and a DuitNow account ID. getUiState gathers formatted amounts
 * from BalanceCombineV2Helper and BalanceCombineV2Storage, and refreshUiState pushes the result
 * into the activity-scoped HideBalanceViewModel. RenderContent collects that state back from the
 * view model, so the UI changes only after a refresh. Changes to eye status or to the home balance
 * data trigger a new refresh. Each tap is tracked first and then handled: the drawer opens a deep
 * link, navigates, shows a toast, or shows a maintenance error dialog.
 */
package my.com.dorrevia.home.balancecombinev2.balance.ui.balance

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.buildErrorScreenDialogFragment
import my.com.dorrevia.common.util.copyToClipboard
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.funding.aiainsurance.IAIAInsuranceNavigator
import my.com.dorrevia.funding.balance.HideBalanceHelper
import my.com.dorrevia.funding.balance.HideBalanceViewModel
import my.com.dorrevia.funding.balance.balanceconfig.AssetBalanceType
import my.com.dorrevia.funding.balance.balanceconfig.BalanceCombineV2Config
import my.com.dorrevia.funding.balance.balanceconfig.BalanceCombineV2Helper
import my.com.dorrevia.funding.balance.balanceconfig.BalanceCombineV2Storage
import my.com.dorrevia.funding.balance.model.BalanceDrawerPopupState
import my.com.dorrevia.funding.balance.model.BalanceInvestUIModel
import my.com.dorrevia.funding.balance.model.BalanceSaveUIModel
import my.com.dorrevia.funding.balance.model.BalanceSpendUIModel
import my.com.dorrevia.home.R
import my.com.dorrevia.home.balancecombinev2.balance.config.BalanceDrawerUspConfig
import my.com.dorrevia.home.balancecombinev2.balance.i18n.BalanceDrawerI18n
import my.com.dorrevia.home.balancecombinev2.balance.tracker.BalanceDrawerV2Tracker
import my.com.dorrevia.home.balancecombinev2.balance.tracker.DialogErrorContingencyV2Tracker
import my.com.dorrevia.home.balancecombinev2.balance.ui.balance.compose.BalanceDrawerCompose
import my.com.dorrevia.home.dialogs.assets.viewmodel.DuitNowAccountIdViewModel
import my.com.dorrevia.home.viewmodel.HomeBalanceViewModel
import my.com.dorrevia.home.viewmodel.HomeNotificationViewModel
import my.com.dorrevia.uikit_v2.bottomsheet.xml.BaseReusableBottomSheetDialogFragment
import my.com.dorrevia.uikit_v2.bottomsheet.xml.data.XmlBottomSheetHeaderTypes
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState
import my.com.dorrevia.uikit_v2.toast.controller.rememberToastHost
import my.com.dorrevia.uikit_v2.toast.model.CToastState

class BalanceDrawerPopupFragment : BaseReusableBottomSheetDialogFragment() {

    /**
     * Assigned only inside RenderContent, so it stays null until the first composition. Any error
     * toast requested before then is dropped by the safe call.
     */
    private var toastHostState: ToastHostState? = null
    private val i18n = BalanceDrawerI18n()
    override val header: XmlBottomSheetHeaderTypes = XmlBottomSheetHeaderTypes.DrawerHandleOnly
    private val duitNowAccountIdViewModel: DuitNowAccountIdViewModel by activityViewModels()
    private val hideBalanceViewModel: HideBalanceViewModel by activityViewModels()
    private val homeBalanceViewModel: HomeBalanceViewModel by activityViewModels()
    private val notificationViewModel: HomeNotificationViewModel by activityViewModels()
    /**
     * Built with defaults and never reassigned here. Both USP tag lists read their flags and
     * values from this object.
     */
    private var uspConfig: BalanceDrawerUspConfig = BalanceDrawerUspConfig()
    private var balanceV2Tracker = BalanceDrawerV2Tracker(this)
    private var errorDialogV2Tracker = DialogErrorContingencyV2Tracker(this)

    private fun getInvestUiModel(balanceGetter: BalanceCombineV2Helper) = BalanceInvestUIModel(
        investAmount = balanceGetter.getFormattedAssetBalance(AssetBalanceType.INVEST),
        investUspTagList = getInvestUspList()
    )

    /**
     * Yields at most one tag. For example, if investUsp is true but the return value is null or
     * empty, the list stays empty.
     */
    private fun getInvestUspList(): List<String> = buildList {
        val returnValue = uspConfig.balanceUspConfig.investUspReturnValue
        if (uspConfig.balanceUspConfig.investUsp && !returnValue.isNullOrEmpty()) {
            add(i18n.upToReturnUspLabel(returnValue))
        }
    }

    /**
     * Returns null when partner credit is not onboarded. The UI state then carries null instead of
     * a formatted amount.
     */
    private fun getPartnerCreditBalance(balanceGetter: BalanceCombineV2Helper): String? {
        if (BalanceCombineV2Storage.isPartnerCreditOnboarded().not()) {
            return null
        }
        return balanceGetter.getFormattedAssetBalance(AssetBalanceType.PARTNER_CREDIT)
    }

    private fun getSaveUiModel(balanceGetter: BalanceCombineV2Helper) = BalanceSaveUIModel(
        saveAmount = balanceGetter.getFormattedAssetBalance(AssetBalanceType.SAVE),
        saveUspTagList = getSaveUspList()
    )

    /**
     * Yields zero, one or two tags, always in this order: the unlimited-balance label first, then
     * the per-annum rate label. The rate label also needs a non-empty value.
     */
    private fun getSaveUspList(): List<String> = buildList {
        if (uspConfig.balanceUspConfig.saveUsp1) {
            add(i18n.unlimitedBalanceUspLabel)
        }
        val returnValue = uspConfig.balanceUspConfig.saveUspPaValue
        if (uspConfig.balanceUspConfig.saveUspPa && !returnValue.isNullOrEmpty()) {
            add(i18n.ratePaUspLabel(returnValue))
        }
    }

    private fun getUiState(): BalanceDrawerPopupState {
        // Read once and passed both to the helper and into the state, so the masked or shown
        // amounts match the eye flag that gets rendered.
        val eyeStatus = HideBalanceHelper.eyeStatus
        val walletSafeStatus = notificationViewModel
            .checkWalletSafeStatus()
            .shieldStatus

        val balanceGetter = BalanceCombineV2Helper(eyeStatus)
        return BalanceDrawerPopupState(
            isWalletSafeShield = walletSafeStatus,
            displayedTotalBalance = balanceGetter.getFormattedTotalBalanceWithAsset(),
            balanceSpend = BalanceSpendUIModel(
                spendAmount = balanceGetter.getFormattedSpendBalance(),
                eWalletBalance = balanceGetter.getFormattedAssetBalance(AssetBalanceType.WALLET),
                goPlusBalance = balanceGetter.getFormattedAssetBalance(AssetBalanceType.MMF),
                goPlusDailyReturnRate = BalanceCombineV2Storage.mmfYieldRate
            ),
            balanceSave = getSaveUiModel(balanceGetter),
            balanceInvest = getInvestUiModel(balanceGetter),
            refreshTime = hideBalanceViewModel.balanceSp.getRefreshTime("dd MMM yyyy, hh:mm a"),
            partnerCreditFp = getPartnerCreditBalance(balanceGetter),
            eyeStatus = eyeStatus,
            showCTALabel = balanceGetter.getRotationLabel()
        )
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so this must run after the view exists, as it
     * does from onViewCreated. The observers stop when the view is destroyed.
     */
    private fun initHideBalanceViewModel() {
        hideBalanceViewModel.observeEyeStatus(this.viewLifecycleOwner) {
            refreshUiState()
        }

        homeBalanceViewModel.observeHomeBean(this.viewLifecycleOwner) {
            refreshUiState()
        }
        // Error data from the hide-balance flow is shown only as a toast. The balance state is not
        // refreshed here.
        hideBalanceViewModel.observeErrorData(this.viewLifecycleOwner) {
            toastHostState?.showToast(
                translate("homepage.hide.balance.error", R.string.home_hide_balance_error),
                CToastState.Error,
            )
        }
    }

    /**
     * Only the four listed asset types send a click event. PARTNER_CREDIT and any other type are
     * ignored.
     */
    private fun itemClickTrack(assetType: AssetBalanceType) {
        when (assetType) {
            AssetBalanceType.WALLET -> balanceV2Tracker.trackSpendEwalletBalanceClick()
            AssetBalanceType.MMF -> balanceV2Tracker.trackSpendMmfBalanceClick()
            AssetBalanceType.SAVE -> balanceV2Tracker.trackSaveBalanceClick()
            AssetBalanceType.INVEST -> balanceV2Tracker.trackInvestBalanceClick()
            else -> {}
        }
    }

    /**
     * Navigates first and then dismisses, allowing state loss, so the drawer closes even if its
     * state has already been saved.
     */
    private fun jumpToWalletSafe() {
        Hummingbird.provide(IAIAInsuranceNavigator::class.java)
            .navigateToHome(activity)
        dismissAllowingStateLoss()
    }

    private fun openDeepLink(link: String) {
        WebViewMicroApp.start(activity, link)
    }

    /**
     * The view model owns the state, not this fragment, and RenderContent observes it through
     * balanceCombineV2State.
     */
    private fun refreshUiState() {
        hideBalanceViewModel.updateBalanceCombineV2State(getUiState())
    }

    /**
     * Builds a close-only maintenance dialog that uses the given title and a shared body text.
     */
    private fun showErrorDialog(showErrorText: String) {
        val errorDialog = buildErrorScreenDialogFragment(
            ErrorScreenTypes.CUSTOM,
            ErrorScreenLayoutMode.DIALOG,
            my.com.dorrevia.common.R.drawable.common_img_contingency,
            showErrorText,
            i18n.errorBodyUnderMaintenance,
            i18n.errorCtaClose,
            null,
            true
        )
        // Captured up front: the listener may fire after this drawer has been dismissed
        val manager = parentFragmentManager
        // The result listener is registered only when a parent fragment exists, and it lives as
        // long as the parent's view. This matters because onItemClick dismisses the drawer right
        // after this call. Without a parent, the dialog still shows but no result is handled.
        parentFragment?.let {
            manager.setFragmentResultListener(
                "ES_REQUEST_KEY",
                it.viewLifecycleOwner,
            ) { _, bundle ->
                val eventStates = if (isAtLeastTiramisu()) {
                    // On API 33 and above, the type-checked overload is used. The older path casts
                    // with as?, so a value of the wrong type becomes null and is ignored.
                    bundle.getSerializable(
                        "ES_STATE",
                        ErrorScreenEventStates::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("ES_STATE")
                        as? ErrorScreenEventStates
                }
                // Only the custom positive event closes the dialog. The listener is cleared after
                // any result, so it handles exactly one.
                if (eventStates == ErrorScreenEventStates.CUSTOM_POSITIVE) {
                    errorDialog.dismissAllowingStateLoss()
                }
                manager.clearFragmentResultListener("ES_REQUEST_KEY")
            }
        }
        // Shown on the parent's manager, the same one that holds the listener, so the result key
        // reaches it.
        errorDialog.show(manager, null)
    }

    @Composable
    override fun RenderContent(bundle: Bundle?, listState: LazyListState) {
        // Stored in the field on every composition so that callbacks and observers outside
        // composition can show toasts.
        toastHostState = rememberToastHost()
        val duitNowAccountId by duitNowAccountIdViewModel.duitNowAccountId
            .collectAsStateWithLifecycle()
        val balanceCombineV2State by hideBalanceViewModel.balanceCombineV2State.collectAsStateWithLifecycle()
        Box(contentAlignment = Alignment.TopStart) {
            BalanceDrawerCompose(
                i18n = i18n,
                detailBalance = balanceCombineV2State,
                duitNowAccountId = duitNowAccountId,
                onCopyClick = {
                    balanceV2Tracker.trackDuitNowAccountClick()

                    val success = if(!it.isNullOrEmpty()) {
                        // A null or empty ID skips the clipboard call and counts as a failure. The
                        // user then sees the "unable to copy" error toast.
                        copyToClipboard(requireActivity(), "Copy DuitNow Account ID", it)
                    } else {
                        false
                    }
                    toastHostState?.showToast(
                        message = if (success) {
                            i18n.duitNowToastCopiedSuccessfully
                        } else {
                            i18n.duitNowToastUnableToCopy
                        },
                        state = if (success) {
                            CToastState.Success
                        } else {
                            CToastState.Error
                        },
                    )
                },

                onWalletShieldClick = {
                    balanceV2Tracker.trackWalletSafeClick()
                    jumpToWalletSafe()
                },
                onEyeToggle = {
                    balanceV2Tracker.trackTotalBalanceClick()
                    hideBalanceViewModel.clickEye("balanceDrawer")
                },
                onItemClick = { assetType ->
                    itemClickTrack(assetType)
                    handleBalanceSectionAction(assetType)
                    dismissAllowingStateLoss()
                }
            )
            // Drawn over the drawer content, anchored 32dp above the bottom of the Box.
            toastHostState?.let { state ->
                CToastHost(
                    hostState = state,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 32.dp),
                )
            }
        }
    }

    /**
     * The config returns a link and a flag. When the flag is false, the link opens directly. When
     * it is true, the section is treated as under maintenance: MMF and SAVE each log an exposure
     * and show their own error title, and every other type does nothing.
     */
    fun handleBalanceSectionAction(assetType: AssetBalanceType) {
        val (link, isNeedTrack) = BalanceCombineV2Config.getBalanceDrawerCtaConfig(assetType)
        if (!isNeedTrack) {
            openDeepLink(link)
            return
        }
        when (assetType) {
            AssetBalanceType.MMF -> {
                errorDialogV2Tracker.trackSpendMmfContingencyExpose()
                showErrorDialog(i18n.errorTitleGOPlusUnderMaintenance)
            }

            AssetBalanceType.SAVE -> {
                errorDialogV2Tracker.trackSaveContingencyExpose()
                showErrorDialog(i18n.errorTitlePrincipalUnderMaintenance)
            }

            else -> {
            }
        }
    }

    companion object {
        const val TAG = "BalanceCombineV2DrawerTag"
    }

    override fun isRequiredNestedScroll(): Boolean {
        return true
    }

    /**
     * Order matters here. Observers are attached first, then the DuitNow ID load starts, then the
     * initial state is built so the drawer has data before any observer fires. The exposure is
     * tracked last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHideBalanceViewModel()
        duitNowAccountIdViewModel.loadDuitNowAccountId()
        refreshUiState()
        balanceV2Tracker.trackScreenDrawerExpose()
    }

}
