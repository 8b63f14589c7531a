package my.com.dorrevia.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.home.databinding.FragmentCbHomeListBinding
import my.com.dorrevia.home.fragment.crossbord.CbhHeaderHelper
import my.com.dorrevia.home.fragment.crossbord.CbhI18n
import my.com.dorrevia.home.fragment.crossbord.CbhLocationHelper
import my.com.dorrevia.home.fragment.crossbord.CbhServiceViewEvent
import my.com.dorrevia.home.fragment.crossbord.CrossBordViewModel
import my.com.dorrevia.home.fragment.crossbord.CrossHomeServiceManagement
import my.com.dorrevia.home.moniter.CbhTracker
import my.com.dorrevia.home.ui.HomeDialogManager
import my.com.dorrevia.home.ui.HomeListActivity
import my.com.dorrevia.home.viewmodel.HomeListActivityViewModel
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.user.IProfileNavigator
import my.com.dorrevia.common.aliservice.storage.StorageHelper as KeyValueStore

/**
 * 跨境首页: the home screen for a user abroad (the region chosen in the view model). Header with
 * the cross-border balance, then the region's slideshow, services, plan-trip tiles, FX
 * calculator, voucher banner and tips, all loaded per region by CrossBordViewModel.
 */
@AndroidEntryPoint
class CbHomeFragment : Hilt_CbHomeFragment() {

    @Inject
    lateinit var locationHelper: CbhLocationHelper

    @Inject
    lateinit var homeDialogManager: HomeDialogManager

    private var binding: FragmentCbHomeListBinding? = null

    private val homeViewModel: HomeListActivityViewModel by activityViewModels()

    private val viewModel: CrossBordViewModel by viewModels()

    private var serviceManagement: CrossHomeServiceManagement? = null

    private var headerHelper: CbhHeaderHelper? = null

    private val cbhTracker by lazy { CbhTracker(this) }

    /**
     * GO+ activation status as the home header reads it (6 = activated).
     */
    var mGoPlusActivated: Int = 0

    /**
     * Message shown when GO+ is tapped while not activated; HomeCommonManagement reads it.
     */
    var mGoPlusActivatedMessage: String? = null

    var goCreditStatus: String = "UNKNOWN"

    private val region: String
        get() = homeViewModel.selectedRegion.region.orEmpty()

    override fun getLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentCbHomeListBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun initData() {
    }

    override fun initViews() {
        val viewBinding = binding ?: return
        val activity = requireActivity()
        mGoPlusActivated = KeyValueStore.getString("goplus_activated", "0").toIntOrNull() ?: 0
        goCreditStatus = KeyValueStore.getString("goKreditStatus", "UNKNOWN")
        headerHelper = CbhHeaderHelper(
            activity,
            this,
            cbhTracker,
            Hummingbird.provide(IProfileNavigator::class.java),
            Hummingbird.provide(IPersonalInfoStorage::class.java)
        ).also { helper ->
            helper.updateRegionBean(homeViewModel.selectedRegion)
            helper.onRefreshBalanceCallback { showWallet, showGoPlus, showGoCredit ->
                HomeListActivity.showWalletBalance = showWallet
                HomeListActivity.showGoPlusBalance = showGoPlus
                HomeListActivity.showGoCreditBalance = showGoCredit
                updateBalance()
            }
        }
        serviceManagement = CrossHomeServiceManagement(
            this,
            activity,
            cbhTracker,
            viewBinding.homeRecyclerService,
            CbhI18n(),
            ServiceNavigation(activity, this, null, cbhTracker),
            homeViewModel.selectedRegion
        )
        viewBinding.homeRefreshLayout.setOnRefreshListener {
            serviceManagement?.onPullToRefresh()
            loadRegion()
        }
        viewModel.cbhServiceEvent.observe(viewLifecycleOwner) { event -> onServiceEvent(event) }
        viewModel.observeBalance(viewLifecycleOwner) {
            binding?.homeRefreshLayout?.finishRefresh()
            updateBalance()
        }
        homeViewModel.cbCoachMarkFinishLayout.observe(viewLifecycleOwner) {
            serviceManagement?.refreshServices()
        }
        loadRegion()
    }

    /**
     * Everything the screen shows for the selected region.
     */
    private fun loadRegion() {
        val activity = activity ?: return
        val region = region
        if (region.isEmpty()) return
        viewModel.providerSlideshowData(region, activity)
        viewModel.providerServicesData(region, activity)
        viewModel.providerPlanTripsData(region, activity)
        viewModel.providerVoucherData(region, activity)
        viewModel.providerTipsData(region, activity)
        viewModel.queryCbBalance(region)
    }

    /**
     * Events of another region (the user switched meanwhile) are dropped.
     */
    private fun onServiceEvent(event: CbhServiceViewEvent) {
        if (event.region != region) return
        val management = serviceManagement ?: return
        when (event) {
            is CbhServiceViewEvent.CbhSlideshowData -> management.updateSlideshowData(event.cdpDataInfo)
            is CbhServiceViewEvent.CbhServicesData -> management.updateServicesData(event.cdpDataInfo)
            is CbhServiceViewEvent.CbhTipsData -> management.updateTipsData(event.cdpDataInfo)
            is CbhServiceViewEvent.CbhVoucherData -> management.updateVoucherData(event.cdpDataInfo)
            is CbhServiceViewEvent.CbhPlanTripsData -> event.services?.let { management.updateItemsList(it) }
        }
    }

    private fun updateBalance() {
        val helper = headerHelper ?: return
        try {
            helper.updateTotalBalanceMys(
                mGoPlusActivated,
                goCreditStatus,
                HomeListActivity.showWalletBalance,
                HomeListActivity.showGoPlusBalance,
                HomeListActivity.showGoCreditBalance
            )
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }

    /**
     * A new region from the region dialog: header and lists follow it.
     */
    fun onRegionChanged() {
        headerHelper?.updateRegionBean(homeViewModel.selectedRegion)
        serviceManagement?.updateRegionBean(homeViewModel.selectedRegion)
        loadRegion()
    }

    override fun showCrossBordNationalListDialog(isGuide: Boolean) {
        showCrossBorderDialogInternal(homeViewModel.selectedRegion, isGuide, CROSS_DIALOG_TAG)
    }

    override fun onFragmentResume() {
        serviceManagement?.onResume()
        homeDialogManager.showStrengthenPin(requireActivity(), childFragmentManager)
        locationHelper.initLocationDialog(requireActivity())
    }

    override fun onFragmentPause() {
        serviceManagement?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        serviceManagement = null
        headerHelper = null
        binding = null
    }

    companion object {
        private const val CROSS_DIALOG_TAG = "CbHomeCrossBoardNationalDialog"
    }
}
