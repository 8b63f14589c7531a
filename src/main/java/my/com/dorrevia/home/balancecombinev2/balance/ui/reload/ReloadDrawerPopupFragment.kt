/*
 * Shows a bottom-sheet drawer with the user's wallet, MMF, save and invest balances and a copyable
 * DuitNow account ID. When the view is created, it loads the account ID, subscribes to balance and
 * home updates, and starts a balance query. Each update rebuilds a ReloadDrawerPopupState and
 * writes it into HideBalanceViewModel, and the Compose content reads that state back from
 * reloadDrawerCombineV2State. Tapping a balance row records tracking, then either opens the
 * configured link or shows a maintenance dialog, and the drawer closes.
 */
package my.com.dorrevia.home.balancecombinev2.balance.ui.reload

import android.os.Bundle
import android.view.View
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.EyeStatus
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.copyToClipboard
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.util.buildErrorScreenDialogFragment
import my.com.dorrevia.funding.balance.HideBalanceViewModel
import my.com.dorrevia.funding.balance.balanceconfig.AssetBalanceType
import my.com.dorrevia.funding.balance.balanceconfig.BalanceCombineV2Config
import my.com.dorrevia.funding.balance.balanceconfig.BalanceCombineV2Helper
import my.com.dorrevia.funding.balance.balanceconfig.BalanceCombineV2Storage
import my.com.dorrevia.funding.balance.model.ReloadDrawerPopupState
import my.com.dorrevia.home.balancecombinev2.balance.config.ReloadDrawerUspConfig
import my.com.dorrevia.home.balancecombinev2.balance.config.ReloadDrawerUspModal
import my.com.dorrevia.home.balancecombinev2.balance.i18n.ReloadDrawerI18n
import my.com.dorrevia.home.balancecombinev2.balance.tracker.DialogErrorContingencyV2Tracker
import my.com.dorrevia.home.balancecombinev2.balance.tracker.ReloadDrawerV2Tracker
import my.com.dorrevia.home.balancecombinev2.balance.ui.reload.compose.ReloadDrawerCompose
import my.com.dorrevia.home.dialogs.assets.viewmodel.DuitNowAccountIdViewModel
import my.com.dorrevia.home.viewmodel.HomeBalanceViewModel
import my.com.dorrevia.uikit_v2.bottomsheet.xml.BaseReusableBottomSheetDialogFragment
import my.com.dorrevia.uikit_v2.bottomsheet.xml.data.XmlBottomSheetHeaderTypes
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.uikit_v2.errorscreen.views.fragment.ErrorScreenDialogFragment
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState
import my.com.dorrevia.uikit_v2.toast.controller.rememberToastHost
import my.com.dorrevia.uikit_v2.toast.model.CToastState

class ReloadDrawerPopupFragment : BaseReusableBottomSheetDialogFragment() {

    companion object {
        const val TAG = "ReloadCombineV2DrawerTag"
    }

    private val i18n = ReloadDrawerI18n()
    override val header: XmlBottomSheetHeaderTypes.DrawerHandleOnly
        get() = XmlBottomSheetHeaderTypes.DrawerHandleOnly

    /**
     * These view models are scoped to the host activity, so their state is shared with other
     * screens in that activity and outlives this drawer.
     */
    private val duitNowAccountIdViewModel by activityViewModels<DuitNowAccountIdViewModel>()
    private val hideBalanceViewModel by activityViewModels<HideBalanceViewModel>()
    private val homeBalanceViewModel by activityViewModels<HomeBalanceViewModel>()

    /**
     * Read once when the fragment is constructed; every uiState rebuild reuses these USP flags and
     * values.
     */
    private val uspConfig: ReloadDrawerUspModal = ReloadDrawerUspConfig().reloadUspConfig
    private var reloadV2Tracker = ReloadDrawerV2Tracker(this)
    private var errorDialogV2Tracker = DialogErrorContingencyV2Tracker(this)
    /**
     * Kept in a field because the copy callback runs outside composition. It stays null until
     * RenderContent first composes, which is why every use goes through a safe call.
     */
    private var duitNowToastHostState: ToastHostState? = null
    @Composable
    override fun RenderContent(savedInstanceState: Bundle?,listState: LazyListState) {
        // Reassigned on every recomposition; rememberToastHost hands back the same remembered
        // instance each time.
        duitNowToastHostState = rememberToastHost()
        val duitNowAccountIdState = duitNowAccountIdViewModel.duitNowAccountId.collectAsStateWithLifecycle()
        // This state is what refreshUiState writes, so the drawer recomposes whenever a balance or
        // home update triggers a refresh.
        val combineV2StateUi = hideBalanceViewModel.reloadDrawerCombineV2State.collectAsStateWithLifecycle()
        Box(modifier = Modifier.animateContentSize(),contentAlignment = Alignment.TopStart){
            ReloadDrawerCompose(i18n, combineV2StateUi.value,duitNowAccountIdState.value,{
                reloadV2Tracker.trackDuitNowAccountClick()
               // A null or empty ID skips the clipboard, so status becomes false and the error
               // toast is shown. Otherwise the Boolean returned by copyToClipboard picks which
               // toast message and toast style appear.
               val status = if(!it.isNullOrEmpty()) copyToClipboard(
                    requireActivity(),
                    "Copy DuitNow Account ID", it) else false
                duitNowToastHostState?.showToast(
                    message = if(status)i18n.duitNowToastCopiedSuccessfully else i18n.duitNowToastUnableToCopy,
                    state = if(status) CToastState.Success else CToastState.Error
                )
            },{
                // Tracking runs first, then the action, then the drawer closes. Any maintenance
                // dialog is shown on the parent's fragment manager before this dismissal, so it
                // stays visible. dismissAllowingStateLoss avoids the exception that a plain
                // dismiss throws after state has been saved.
                itemClickTrack(it)
                handleBalanceSectionAction(it)
                dismissAllowingStateLoss()
            })

            // Drawn after the content inside the Box, so toasts appear on top of it, pinned 32dp
            // above the bottom edge.
            duitNowToastHostState?.let { CToastHost(it,modifier = Modifier.align(Alignment.BottomCenter).padding(bottom= 32.dp)) }
        }

    }

    override fun isRequiredNestedScroll(): Boolean =true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered before the query starts, so its results trigger a refresh.
        // They are bound to viewLifecycleOwner and stop when the view is destroyed.
        duitNowAccountIdViewModel.loadDuitNowAccountId()
        hideBalanceViewModel.observeBalance(viewLifecycleOwner) { refreshUiState() }
        homeBalanceViewModel.observeHomeBean(viewLifecycleOwner) { refreshUiState() }
        hideBalanceViewModel.queryAllBalanceByReloadDrawer()
        // Pushes an initial snapshot immediately, built from whatever balances are already stored,
        // with isLoading coming from the query state.
        refreshUiState()
        reloadV2Tracker.trackScreenDrawerExpose()
    }

    /**
     * Recomputed on every access because this is a getter with no backing value. A new helper is
     * created each time and always receives EyeStatus.ON, whatever any hide-balance setting is.
     * refreshTime is formatted as day, short month and year, then 12-hour time with an AM/PM
     * marker.
     */
    private val uiState: ReloadDrawerPopupState
        get() {
            val balanceCombineV2Helper =  BalanceCombineV2Helper(EyeStatus.ON)
            return ReloadDrawerPopupState(
                eWalletAmount = balanceCombineV2Helper.getFormattedAssetBalance(AssetBalanceType.WALLET),
                goPlusAmount = balanceCombineV2Helper.getFormattedAssetBalance(AssetBalanceType.MMF),
                dailyReturnRate = BalanceCombineV2Storage.mmfYieldRate,
                saveAmount = balanceCombineV2Helper.getFormattedAssetBalance(AssetBalanceType.SAVE),
                investAmount = balanceCombineV2Helper.getFormattedAssetBalance(AssetBalanceType.INVEST),
                showGoUsp = uspConfig.goUsp,
                showSaveUsp1 = uspConfig.saveUsp1,
                showSaveUspPa = uspConfig.saveUspPa,
                saveUspPaValue = uspConfig.saveUspPaValue,
                isLoading = hideBalanceViewModel.isQueryBalance(),
                showMMFCTA = balanceCombineV2Helper.isZeroBalanceCtaEnabled(AssetBalanceType.MMF),
                showSaveCTA =  balanceCombineV2Helper.isZeroBalanceCtaEnabled(AssetBalanceType.SAVE),
                refreshTime =  hideBalanceViewModel.balanceSp.getRefreshTime("dd MMM yyyy, hh:mm a")
            )
        }


    private fun handleBalanceSectionAction(assetBalanceType: AssetBalanceType) {
       // The config returns a link and an error flag. When the flag is false, the link opens and
       // nothing else happens.
       val (link,isError) = BalanceCombineV2Config.getReloadDrawerCtaConfig(assetType =assetBalanceType )
        if(!isError){
            openDeepLink(link)
            return
        }

        // Only SAVE and MMF have a maintenance dialog and its tracking. An error for any other
        // type does nothing visible, and the drawer still closes.
        when(assetBalanceType){
            AssetBalanceType.SAVE -> {
                errorDialogV2Tracker.trackSaveContingencyExpose()
                showErrorDialog(i18n.errorTitlePrincipalUnderMaintenance)
            }
            AssetBalanceType.MMF -> {
                errorDialogV2Tracker.trackSpendMmfContingencyExpose()
                showErrorDialog(i18n.errorTitleGOPlusUnderMaintenance)
            }
            else -> {}
        }
    }
    /**
     * Each of the four listed types sends its own click event; any other type is not tracked.
     */
    private fun itemClickTrack(assetBalanceType: AssetBalanceType) {
        when(assetBalanceType){
            AssetBalanceType.SAVE -> {
                reloadV2Tracker.trackSaveBalanceClick()
             }
            AssetBalanceType.MMF -> {
                reloadV2Tracker.trackSpendMmfBalanceClick()
             }
            AssetBalanceType.WALLET -> {
                reloadV2Tracker.trackSpendEwalletBalanceClick()
            }
            AssetBalanceType.INVEST ->{
                reloadV2Tracker.trackInvestBalanceClick()
            }
            else -> {}
        }
    }
    /**
     * Passes the nullable activity reference as it is to the web view launcher.
     */
    private fun openDeepLink(link: String) {
        WebViewMicroApp.start(activity, link)
    }


    /**
     * Called once from onViewCreated and again on every balance or home-bean update.
     */
    private fun refreshUiState() {
        hideBalanceViewModel.updateReloadDrawerCombineV2State(uiState)
    }

    private fun showErrorDialog(showErrorText:String){
        // A custom error screen in dialog layout with only a close button; it can be cancelled by
        // the user.
        val dialogFragment: ErrorScreenDialogFragment = buildErrorScreenDialogFragment(
            type = ErrorScreenTypes.CUSTOM,
            layout = ErrorScreenLayoutMode.DIALOG,
            resId = R.drawable.common_img_contingency,
            title = showErrorText,
            body = i18n.errorBodyUnderMaintenance,
            positiveBtnText = i18n.errorCtaClose,
            negativeBtnText = null,
            cancellable = true
        )
        // The parent's manager is used because this drawer dismisses itself right after the click,
        // and the dialog must outlive it.
        val fragmentManager = parentFragmentManager
        // Close the error dialog on its positive action, then stop listening
        parentFragment?.let { parent ->
            fragmentManager.setFragmentResultListener("ES_REQUEST_KEY", parent.viewLifecycleOwner) { _, result ->
                val states = if (isAtLeastTiramisu()) {
                    // API 33 and above use the typed getSerializable. Older versions cast with
                    // as?, which yields null if the stored value has another type.
                    result.getSerializable("ES_STATE", ErrorScreenEventStates::class.java)
                } else {
                    result.getSerializable("ES_STATE") as? ErrorScreenEventStates
                }
                if (states == ErrorScreenEventStates.CUSTOM_POSITIVE) {
                    dialogFragment.dismissAllowingStateLoss()
                }
                // Cleared after the first result of any state, so a later dialog on this key needs
                // a fresh listener. When parentFragment is null, no listener is registered at all.
                fragmentManager.clearFragmentResultListener("ES_REQUEST_KEY")
            }
        }
        // Shown without a tag, so it cannot later be looked up by tag.
        dialogFragment.show(fragmentManager, null)
    }
}
