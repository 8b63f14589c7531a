/*
 * Turns a RecyclerView into a four-column vertical grid backed by a ServiceAdapter, then has a
 * CbhServiceViewProvider build the page sections and keeps that provider for later use. The
 * provider receives the same adapter, tracker, translations and navigation, and this class reacts
 * to service taps itself. Every other public method forwards a lifecycle event or a data update to
 * the provider unchanged. Because initView runs from init, the provider exists before any
 * forwarding call.
 */
package my.com.dorrevia.home.fragment.crossbord

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.collections.emptyList
import my.com.dorrevia.home.adapter.ServiceAdapter
import my.com.dorrevia.home.bean.CdpDataInfo
import my.com.dorrevia.home.checklist.model.ChecklistState
import my.com.dorrevia.home.fragment.ServiceNavigation
import my.com.dorrevia.home.moniter.CbhTracker
import my.com.dorrevia.home.reminder.domain.SmartReminderState
import my.com.dorrevia.home.reminder.viewmodel.SmartReminderViewModel
import my.com.dorrevia.home.services.contract.IServiceClickListener
import my.com.dorrevia.home.services.view.ServiceDividerItemDecoration
import my.com.dorrevia.payment.api.bean.GnRegionResult
import my.com.dorrevia.home.bean.ServiceBean

/**
 * The RecyclerView may be null, in which case the adapter and provider are still created but
 * nothing is attached to a list; initialRegion is only handed on to the provider.
 */
class CrossHomeServiceManagement(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val activity: FragmentActivity,
    private val cbhEvenTracker: CbhTracker?,
    private val mServiceRcView: RecyclerView?,
    private val cbhI18N: CbhI18n?,
    private val serviceNavigation: ServiceNavigation?,
    initialRegion: GnRegionResult.GnRegionListBean,
    private val onKeyboardVisibilityChanged: ((isVisible: Boolean, heightPx: Float) -> Unit)? = null
) {
    /**
     * Holds the view returned by buildVoucherBanner and is set only in initView.
     */
    private var bannerView: View? = null
    /**
     * Both lateinit fields are assigned in initView, which init calls, so the forwarding methods
     * never meet an uninitialised provider.
     */
    private lateinit var cbhServiceViewProvider: CbhServiceViewProvider
    private lateinit var serviceAdapter: ServiceAdapter

    init {
        initView(initialRegion)
    }

    /**
     * Calling this again replaces the adapter and the provider with new instances built from the
     * given region.
     */
    fun initView(initialRegion: GnRegionResult.GnRegionListBean) {
        // The span of 4 matches the 4 given to ServiceDividerItemDecoration below, so the two must
        // change together.
        val linearLayoutManager = GridLayoutManager(activity, 4).apply {
            orientation = GridLayoutManager.VERTICAL
        }

        mServiceRcView?.apply {
            layoutManager = linearLayoutManager
            // With no item animator, the notifyItemChanged call in the click handler redraws the
            // item without a change animation.
            itemAnimator = null
        }

        // The adapter starts empty and gets its items later, through the provider that is given
        // this adapter.
        serviceAdapter = ServiceAdapter(activity, emptyList())
        mServiceRcView?.adapter = serviceAdapter
        mServiceRcView?.addItemDecoration(ServiceDividerItemDecoration(serviceAdapter, 4))

        cbhServiceViewProvider = CbhServiceViewProvider(
            viewModelStoreOwner,
            activity,
            cbhI18N,
            cbhEvenTracker,
            serviceAdapter,
            serviceNavigation,
            initialRegion,
        )
        // The sections are built in this fixed sequence right after the provider is created, and
        // only the voucher banner's returned view is kept.
        cbhServiceViewProvider.buildSlideshowBanner()
        cbhServiceViewProvider.buildServicesSection()
        cbhServiceViewProvider.buildServicePadding()
        cbhServiceViewProvider.buildFxCalculator(onKeyboardVisibilityChanged)
        bannerView = cbhServiceViewProvider.buildVoucherBanner()
        cbhServiceViewProvider.buildTipsBanner()
        cbhServiceViewProvider.initLicenceFooter()
        serviceAdapter.setOnItemClickListener(object : IServiceClickListener {
            override fun onItemClick(view: View, position: Int, serviceList: List<ServiceBean>) {
                // When the adapter reports isCbhEnabled, a tap does nothing: no tracking, no
                // navigation and no item refresh.
                if (serviceAdapter.isCbhEnabled) {
                    return
                }
                // position indexes serviceList directly, while the refresh below adds the header
                // count; for example, position 2 with one header refreshes adapter item 3.
                val serviceBean = serviceList[position]
                cbhEvenTracker?.clickCbhPlanTripService(serviceBean.moduleId)
                serviceNavigation?.navigateService(serviceBean)
                // Adapter positions are shifted by the header items
                serviceAdapter.notifyItemChanged(position + serviceAdapter.getHeaderCount())
            }
        })

    }

    fun onPause() {
        cbhServiceViewProvider.onPause()
    }

    fun onResume() {
        cbhServiceViewProvider.onResume()
    }

    fun onPullToRefresh() {
        cbhServiceViewProvider.onPullToRefresh()
    }

    fun updateSlideshowData(cdpDataInfo: List<CdpDataInfo>?) {
        cbhServiceViewProvider.updateSlideshowData(cdpDataInfo)
    }

    fun updateVoucherData(cdpDataInfo: CdpDataInfo?) {
        cbhServiceViewProvider.updateVoucherData(cdpDataInfo)
    }

    fun updateServicesData(cdpDataInfo: List<ServiceBean>) {
        cbhServiceViewProvider.updateServicesData(cdpDataInfo)
    }

    fun updateTipsData(cdpDataInfo: List<CdpDataInfo>) {
        cbhServiceViewProvider.updateTipsData(cdpDataInfo)
    }

    fun updateCheckBannerViewState(checklistState: ChecklistState?) {
        cbhServiceViewProvider.updateCheckBannerViewState(checklistState)
    }

    fun updateSmartReminderViewState(smartReminderState: SmartReminderState?) {
        cbhServiceViewProvider.updateSmartReminderViewState(smartReminderState)
    }

    fun updateRegionBean(bean: GnRegionResult.GnRegionListBean) {
        cbhServiceViewProvider.updateRegionBean(bean)
    }

    fun updateAllModuleML() {
        cbhServiceViewProvider.updateAllModuleML()
    }

    fun setSmartReminderViewModel(viewModel: SmartReminderViewModel) {
        cbhServiceViewProvider.setSmartReminderViewModel(viewModel)
    }

    fun refreshServices() {
        cbhServiceViewProvider.refreshServices()
    }

    /**
     * Unlike updateServicesData, this forwards to the provider's plan-trip update.
     */
    fun updateItemsList(servicesList: List<ServiceBean>) {
        cbhServiceViewProvider.updatePlanTripData(servicesList)
    }
}
