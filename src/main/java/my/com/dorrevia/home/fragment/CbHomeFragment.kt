/*
 * Drives the cross-border home for the region held in the activity-shared
 * HomeListActivityViewModel. initViews reads GO+ and GO Kredit status from storage, wires the
 * header through CbhHeaderHelper, builds the service and float list managers, subscribes to
 * service events, balance, coach-mark and eye-status updates, then calls loadRegion to request
 * every section. Section results arrive as CbhServiceViewEvent and are routed to
 * CrossHomeServiceManagement, dropping those of a region no longer selected. Picking Malaysia
 * switches back to the Malaysia home tab; any other region reloads header and sections here.
 * onDestroyView clears the binding and both managers.
 */
package my.com.dorrevia.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.Source
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.refreshFonts
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.balance.HideBalanceHelper
import my.com.dorrevia.funding.balance.HideBalanceViewModel
import my.com.dorrevia.funding.balance.isLimitMMF
import my.com.dorrevia.home.bottombar.TAB_ID_HOME
import my.com.dorrevia.home.control.floatview.CrossHomeFloatManagement
import my.com.dorrevia.home.databinding.FragmentCbHomeListBinding
import my.com.dorrevia.home.dialogs.crossboard.CrossItemCallback
import my.com.dorrevia.home.fragment.crossbord.CbhHeaderHelper
import my.com.dorrevia.home.fragment.crossbord.CbhI18n
import my.com.dorrevia.home.fragment.crossbord.CbhLocationHelper
import my.com.dorrevia.home.fragment.crossbord.CbhServiceViewEvent
import my.com.dorrevia.home.fragment.crossbord.CrossBordViewModel
import my.com.dorrevia.home.fragment.crossbord.CrossHomeServiceManagement
import my.com.dorrevia.home.R
import my.com.dorrevia.home.moniter.CbhTracker
import my.com.dorrevia.home.provider.HomepageLanguageKey
import my.com.dorrevia.home.ui.HomeDialogManager
import my.com.dorrevia.home.ui.HomeListActivity
import my.com.dorrevia.home.ui.MYSHOMETAG
import my.com.dorrevia.home.view.CbhHeaderView
import my.com.dorrevia.home.viewmodel.HomeListActivityViewModel
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.payment.api.bean.GnRegionResult
import my.com.dorrevia.user.IProfileNavigator
import my.com.dorrevia.common.aliservice.storage.StorageHelper

/**
 * 跨境首页: the home screen for a user abroad (the region chosen in the view model). Header with
 * the cross-border balance, then the region's slideshow, services, plan-trip tiles, FX
 * calculator, voucher banner and tips, all loaded per region by CrossBordViewModel.
 */
@AndroidEntryPoint
class CbHomeFragment : Hilt_CbHomeFragment() {

    /**
     * Used on each resume to offer the location dialog for the current activity.
     */
    @Inject
    lateinit var locationHelper: CbhLocationHelper

    /**
     * Shows the strengthen-PIN prompt on each resume through the child fragment manager.
     */
    @Inject
    lateinit var homeDialogManager: HomeDialogManager

    /**
     * Set in getLayout and cleared in onDestroyView; observers and callbacks read it null-safely
     * because they can run while no view exists.
     */
    private var binding: FragmentCbHomeListBinding? = null

    /**
     * Activity-scoped, so the selected region is shared with the activity and stays set while
     * switching between this page and the Malaysia home.
     */
    private val homeViewModel: HomeListActivityViewModel by activityViewModels()

    /**
     * Fragment-scoped; it loads the region's sections and cross-border balance and reports them
     * back through its observers.
     */
    private val viewModel: CrossBordViewModel by viewModels()

    /**
     * Activity-scoped, so the eye status and hide-balance state are the same one other pages in
     * the activity use.
     */
    private val hideBalanceViewModel: HideBalanceViewModel by activityViewModels()

    /**
     * Created in initViews and nulled in onDestroyView because it holds the service RecyclerView
     * of the current view.
     */
    private var serviceManagement: CrossHomeServiceManagement? = null

    /**
     * Same lifetime as serviceManagement; it holds the float RecyclerView and receives the default
     * float items per region.
     */
    private var floatManagement: CrossHomeFloatManagement? = null

    /**
     * Lazy, so it is built on first use after the fragment exists; the header helper and both
     * managers share this one tracker.
     */
    private val cbhTracker by lazy { CbhTracker(this) }

    /**
     * The header's actions and totals; it holds no view, so it lives as long as the page.
     */
    private val headerHelper by lazy {
        CbhHeaderHelper(
            requireActivity(),
            this,
            cbhTracker,
            Hummingbird.provide(IProfileNavigator::class.java),
            Hummingbird.provide(IPersonalInfoStorage::class.java)
        ).apply {
            // The three visibility choices are written into HomeListActivity's shared fields
            // before redrawing, so updateBalance, and any other page reading those fields, sees
            // the same choice.
            onRefreshBalanceCallback { showWallet, showGoPlus, showGoCredit ->
                HomeListActivity.showWalletBalance = showWallet
                HomeListActivity.showGoPlusBalance = showGoPlus
                HomeListActivity.showGoCreditBalance = showGoCredit
                updateBalance()
            }
        }
    }

    /**
     * GO+ activation status as the home header reads it (6 = activated).
     */
    var mGoPlusActivated: Int = 0

    /**
     * Message shown when GO+ is tapped while not activated; HomeCommonManagement reads it.
     */
    var mGoPlusActivatedMessage: String? = null

    /**
     * GO Kredit status from storage, "UNKNOWN" when none is stored; it is passed to every header
     * action and to the totals.
     */
    var goCreditStatus: String = "UNKNOWN"

    /**
     * Read fresh on each access from the shared view model; a missing region gives "", which
     * loadRegion treats as nothing to load.
     */
    private val region: String
        get() = homeViewModel.selectedRegion.region.orEmpty()

    /**
     * The binding is kept for later use; attachToParent is false because the fragment framework
     * attaches the returned root itself.
     */
    override fun getLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentCbHomeListBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun initData() {
    }

    /**
     * Returns early when no binding exists, so nothing is wired without a view.
     */
    override fun initViews() {
        val viewBinding = binding ?: return
        val activity = requireActivity()
        // A stored value that is not a number becomes 0, e.g. "6" gives 6 and "abc" gives 0.
        mGoPlusActivated = StorageHelper.getString("goplus_activated", "0").toIntOrNull() ?: 0
        goCreditStatus = StorageHelper.getString("goKreditStatus", "UNKNOWN")
        // The helper gets the region before the header is wired, since its actions and totals
        // depend on it.
        headerHelper.updateRegionBean(homeViewModel.selectedRegion)
        initHeader(viewBinding.homeHeader)
        // One navigation object is shared by the service list and the float list.
        val navigation = ServiceNavigation(activity, this, null, cbhTracker)
        serviceManagement = CrossHomeServiceManagement(
            this,
            activity,
            cbhTracker,
            viewBinding.homeRecyclerService,
            CbhI18n(),
            navigation,
            homeViewModel.selectedRegion
        )
        floatManagement = CrossHomeFloatManagement(activity, cbhTracker, viewBinding.homeFloatRcview, navigation, homeViewModel)
        // Pull-to-refresh reloads every section; the spinner is stopped by the balance observer
        // below, not when sections arrive.
        viewBinding.homeRefreshLayout.setOnRefreshListener {
            serviceManagement?.onPullToRefresh()
            loadRegion()
        }
        // Observed with the view lifecycle, so a recreated view registers fresh observers and
        // events stop once the view is destroyed.
        viewModel.cbhServiceEvent.observe(viewLifecycleOwner) { event -> onServiceEvent(event) }
        viewModel.observeBalance(viewLifecycleOwner) {
            binding?.homeRefreshLayout?.finishRefresh()
            updateBalance()
        }
        // Services are redrawn once the coach mark finishes.
        homeViewModel.cbCoachMarkFinishLayout.observe(viewLifecycleOwner) {
            serviceManagement?.refreshServices()
        }
        hideBalanceViewModel.observeEyeStatus(viewLifecycleOwner) {
            binding?.homeHeader?.updateEyeStatus(HideBalanceHelper.eyeStatus)
        }
        // The first load runs after all observers are registered, so its results reach them.
        loadRegion()
    }

    /**
     * The header: profile, reload, history, the balance details and eye, and the region switch.
     */
    private fun initHeader(header: CbhHeaderView) {
        ViewUtils.onThrottleClick(header.ivProfileAvatar) { onAvatarClick() }
        ViewUtils.onThrottleClick(header.btnReload) { onReloadClick() }
        ViewUtils.onThrottleClick(header.tvTextTransactionHistory) { onHistoryClick() }
        ViewUtils.onThrottleClick(header.balanceTouchArea) { onBalanceClick() }
        // The arrow and the touch area above open the same balance details.
        header.setBalanceArrowClickListener { onBalanceClick() }
        header.setEyeIconClickListener { onEyeClick() }
        ViewUtils.onThrottleClick(header.crossCLayout) { showCrossBordNationalListDialog(false) }
        // Reload and History read as the Malaysia home's (MysHomeFragment.initLanguage).
        header.btnReload.text = "+ " + TNGLanguageStoreManager.getCopyWritingString(
            HomepageLanguageKey.HOMEPAGE_BUTTON_RELOAD_BALANCE, R.string.home_reload_text_big)
        header.tvTextTransactionHistory.text = TNGLanguageStoreManager.getCopyWritingString(
            HomepageLanguageKey.HOMEPAGE_BUTTON_TRANSACTION_HISTORY, R.string.home_history_text)
        refreshFonts(header.btnReload, header.tvTextTransactionHistory)
        showRegion(header)
    }

    private fun showRegion(header: CbhHeaderView) {
        val regionBean = homeViewModel.selectedRegion
        header.nationalName.text = regionBean.displayName
        // An icon id of 0 means none, so the previously shown image is kept.
        if (regionBean.icon != 0) {
            header.nationalIcon.setImageResource(regionBean.icon)
        }
        // The header background is chosen by the region code and sized by the header's own height.
        header.setHeaderBg(requireActivity(), header.ivBackground, regionBean.region, header.getHeaderBgHeight())
    }

    private fun onAvatarClick() = headerHelper.goToProfile()

    private fun onReloadClick() =
        headerHelper.goToReload(mGoPlusActivated, isLimitMMF, goCreditStatus, mGoPlusActivatedMessage)

    private fun onHistoryClick() = headerHelper.jumpToHistory()

    private fun onBalanceClick() =
        headerHelper.onTotalBalanceClick(goCreditStatus, mGoPlusActivated, mGoPlusActivatedMessage, isLimitMMF, null)

    /**
     * The lambda supplies the balance text currently shown, or "" when the header is gone.
     */
    private fun onEyeClick() = hideBalanceViewModel.clickEyeIconInXbHomepage(region, "homepage") {
        binding?.homeHeader?.tvBalanceAmount?.text?.toString().orEmpty()
    }

    /**
     * Everything the screen shows for the selected region.
     */
    private fun loadRegion() {
        // Stops when the fragment is not attached to an activity or no region is selected.
        val activity = activity ?: return
        // Read once so every request in this pass uses the same region even if the selection
        // changes meanwhile.
        val region = region
        if (region.isEmpty()) return
        viewModel.providerSlideshowData(region, activity)
        viewModel.providerServicesData(region, activity)
        viewModel.providerPlanTripsData(region, activity)
        viewModel.providerVoucherData(region, activity)
        viewModel.providerTipsData(region, activity)
        // Float items are returned directly by the view model, unlike the other sections, which
        // arrive later as service events.
        floatManagement?.updateItemsList(viewModel.providerDefaultFloatData(region))
        // The result comes back through observeBalance set up in initViews, which then stops the
        // refresh spinner and redraws the balance.
        viewModel.queryCbBalance(region)
    }

    /**
     * Events of another region (the user switched meanwhile) are dropped.
     */
    private fun onServiceEvent(event: CbhServiceViewEvent) {
        // Example: a reply for "SG" arriving after the user switched to "TH" carries region "SG"
        // and is ignored.
        if (event.region != region) return
        // After onDestroyView the manager is null, so late events are dropped.
        val management = serviceManagement ?: return
        when (event) {
            is CbhServiceViewEvent.CbhSlideshowData -> management.updateSlideshowData(event.cdpDataInfo)
            is CbhServiceViewEvent.CbhServicesData -> management.updateServicesData(event.cdpDataInfo)
            is CbhServiceViewEvent.CbhTipsData -> management.updateTipsData(event.cdpDataInfo)
            is CbhServiceViewEvent.CbhVoucherData -> management.updateVoucherData(event.cdpDataInfo)
            is CbhServiceViewEvent.CbhPlanTripsData -> event.services?.let { management.updateItemsList(it) }
        }
    }

    /**
     * The ringgit total in the header, the region's currency estimate beneath it.
     */
    private fun updateBalance() {
        // No header once the view is destroyed, so there is nothing to draw.
        val header = binding?.homeHeader ?: return
        // A failure while computing the totals is logged instead of ending the page.
        try {
            header.tvBalanceAmount.text = headerHelper.updateTotalBalanceMys(
                mGoPlusActivated,
                goCreditStatus,
                HomeListActivity.showWalletBalance,
                HomeListActivity.showGoPlusBalance,
                HomeListActivity.showGoCreditBalance
            )
            // The estimate text is built from the cross-border total using the same GO+ and GO
            // Kredit status as the ringgit total.
            header.showEstimatedBalance { CbhI18n().getEstimatedBalance(headerHelper.getTotalCbBalance(mGoPlusActivated, goCreditStatus)) }
            header.showBalanceArrowAfterDataFetched()
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }

    /**
     * A new region from the region dialog: header and lists follow it.
     */
    fun onRegionChanged() {
        // The helper and the service manager take the new region before the header is redrawn and
        // sections reload.
        headerHelper.updateRegionBean(homeViewModel.selectedRegion)
        serviceManagement?.updateRegionBean(homeViewModel.selectedRegion)
        binding?.homeHeader?.let { showRegion(it) }
        loadRegion()
    }

    override fun showCrossBordNationalListDialog(isGuide: Boolean) {
        showCrossBorderDialogInternal(homeViewModel.selectedRegion, isGuide, CROSS_DIALOG_TAG)
        // The choice callback is attached to the dialog just shown; if crossDialog is null, no
        // callback is set.
        crossDialog?.setOnCrossItemCallback(object : CrossItemCallback {
            override fun onItemChooseCallback(region: GnRegionResult.GnRegionListBean) = onRegionSelected(region)
        })
    }

    /**
     * A region picked on this page: Malaysia goes back to the Malaysia home, another region
     * reloads this page for it.
     */
    private fun onRegionSelected(regionBean: GnRegionResult.GnRegionListBean) {
        // Stored first, so region, onRegionChanged and the Malaysia home all read the new choice.
        homeViewModel.selectedRegion = regionBean
        cbhTracker.chooseCountryListItemCBH(regionBean.displayName.orEmpty(), regionBean.region)
        dismissCrossDialog()
        // The eye state reacts to a region switch only when hide-balance is enabled for the CBH
        // source.
        if (HideBalanceAmcsCenter.isEnable(Source.CBH)) {
            hideBalanceViewModel.onSwitchXbRegion()
        }
        // "MY" hands over to the Malaysia home tab instead of reloading here; the tag joins the
        // home tab id and the Malaysia tag.
        if (regionBean.region == "MY") {
            (activity as? HomeListActivity)?.switchFragment("$TAB_ID_HOME:$MYSHOMETAG")
        } else {
            onRegionChanged()
        }
    }

    /**
     * Each resume logs a page view for the current region, resumes the services and may show the
     * PIN and location prompts.
     */
    override fun onFragmentResume() {
        cbhTracker.showCbhPage(region)
        serviceManagement?.onResume()
        homeDialogManager.showStrengthenPin(requireActivity(), childFragmentManager)
        locationHelper.initLocationDialog(requireActivity())
    }

    /**
     * Pauses the service list's work while the page is hidden.
     */
    override fun onFragmentPause() {
        serviceManagement?.onPause()
    }

    /**
     * View-bound objects are dropped with the view; the lazy header helper and tracker are kept
     * for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        serviceManagement = null
        floatManagement = null
        binding = null
    }

    companion object {
        /**
         * Fragment tag under which the region dialog is shown.
         */
        private const val CROSS_DIALOG_TAG = "CbHomeCrossBoardNationalDialog"
    }
}
