/*
 * Builds the sections of a cross-border home page and shows them as header and footer views of one
 * shared ServiceAdapter, each at a fixed slot index. Each build method inflates a section and
 * fills it with placeholder data. The matching update data method later swaps in real data, or
 * removes the slot when the data is empty or null. updateRegionBean resets the sections to
 * placeholders when the region changes. It also recomputes whether the device time zone belongs to
 * the shown region, which decides whether the services section is a header or a footer. onResume
 * and onPause start and cancel a main-thread coroutine that auto-scrolls the slideshow.
 */
package my.com.dorrevia.home.fragment.crossbord

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.torlador.uikitsdk.view.FontTextView
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.HomeCbAmcsCenter
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.multilingual.refreshFonts
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.ImageLoadUtils
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.HorizontalSpaceItemDecoration
import my.com.dorrevia.ewallet.commonui.recyclerview.layoutmanager.BannerLayoutManager
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.R
import my.com.dorrevia.home.adapter.ServiceAdapter
import my.com.dorrevia.home.adapter.SlideshowAdapter
import my.com.dorrevia.home.adapter.TipsAdapter
import my.com.dorrevia.home.bean.CdpDataInfo
import my.com.dorrevia.home.bean.getCbhBottomLogoImageRes
import my.com.dorrevia.home.checklist.model.ChecklistState
import my.com.dorrevia.home.control.CheckBannerView
import my.com.dorrevia.home.control.i18n.HomeMyFragmentFooterI18n
import my.com.dorrevia.home.databinding.ItemCbhServicesSectionViewBinding
import my.com.dorrevia.home.databinding.ItemCbhTipsBinding
import my.com.dorrevia.home.dialogs.crossboard.AllServicesDialog
import my.com.dorrevia.home.fragment.ServiceNavigation
import my.com.dorrevia.home.fragment.crossbord.forex.FxCalculatorContainer
import my.com.dorrevia.home.moniter.CbhTracker
import my.com.dorrevia.home.reminder.SmartReminderView
import my.com.dorrevia.home.reminder.domain.SmartReminderState
import my.com.dorrevia.home.reminder.viewmodel.SmartReminderViewModel
import my.com.dorrevia.home.services.contract.IServiceClickListener
import my.com.dorrevia.home.services.view.ServiceDividerItemDecoration
import my.com.dorrevia.home.ui.AllServicesActivity
import my.com.dorrevia.home.utils.AplusRewardBean
import my.com.dorrevia.home.utils.MOREBean
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.home.view.BetterRecyclerView
import my.com.dorrevia.payment.api.bean.GnRegionResult.GnRegionListBean
import my.com.dorrevia.payment.api.common.PaymentGnRegionUtils
import my.com.dorrevia.home.bean.ServiceBean

private const val KEY_CBH_VOUCHER_BANNER_TYPE = "type"

private const val CBH_VOUCHER_BANNER_TYPE_CUSTOM = "custom"

/**
 * CBH首页瀑布流视图大管家
 */
class CbhServiceViewProvider(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val activity: FragmentActivity,
    private val cbhI18N: CbhI18n?,
    private val cbhTracker: CbhTracker?,
    private val serviceAdapter: ServiceAdapter,
    private val serviceNavigation: ServiceNavigation?,
    private var regionBean: GnRegionListBean
) {
    /**
     * Slot indices: header constants go to the adapter's header methods and footer constants to
     * its footer methods. The smart reminder and the checklist banner share header slot 1, so
     * whichever is added last replaces the other.
     */
    private companion object {
        /** header views */
        const val HEADER_POSITION_TAPSECURE_BANNER = 1

        const val HEADER_POSITION_FX_CALCULATOR = 2

        const val HEADER_POSITION_SILDESHOW = 3

        const val HEADER_POSITION_SERVICES_SECTION = 4

        const val HEADER_POSITION_PADDINGTRIP = 5

        /** foot views */
        const val FOOT_POSITION_SERVICES_SECTION = 1

        const val FOOD_POSITION_VOUCHER_BANNER = 2

        const val FOOD_POSITION_TIPS_BANNER = 3

        const val FOOD_POSITION_ALIPAY_BANNER = 4
    }

    private var servicesSectionViewBinding: ItemCbhServicesSectionViewBinding? = null
    private var tvPlanMyTrip: FontTextView? = null
    private var planTripTitlePh: ShimmerFrameLayout? = null
    private var tvVoucher: FontTextView? = null
    private var ivVoucherBanner: ImageView? = null
    private var voucherBanner: View? = null
    private var voucherDataContainer: View? = null
    private var voucherPh: ShimmerFrameLayout? = null
    private var rcSlideshow: RecyclerView? = null
    private var tipsViewBinding: ItemCbhTipsBinding? = null

    private var slideshow: View? = null
    private var llRoundDots: LinearLayout? = null
    /**
     * Index of the next slide the timer scrolls to; onPause resets it to 0, and the page listener
     * overwrites it after manual swipes.
     */
    private var bannerPosition = 0
    var layoutManager: BannerLayoutManager? = null
    private var paddingTrip: View? = null
    private var alipayLicenceFooterView: View? = null

    private var slideshowAdapter: SlideshowAdapter? = null
    private var tipsAdapter: TipsAdapter? = null
    private var servicesSectionAdapter: ServiceAdapter? = null

    /**
     * Starts empty, gets four blank placeholders in buildSlideshowBanner, and is replaced by the
     * list passed to updateSlideshowData.
     */
    private var slideshowData: ArrayList<CdpDataInfo> = arrayListOf()
    /**
     * One container is created for the provider's lifetime, so the footer slot keeps the same view
     * while its child is swapped on region change.
     */
    private val licenceFooterContainer: FrameLayout = FrameLayout(activity)
    private var licenceFooterImageView: ImageView? = null

    /**
     * Dot indicator views, one per slide, rebuilt by initCircle and styled by changePointView.
     */
    private var mViews: ArrayList<View> = arrayListOf()
    /**
     * Dot sizes in px: the selected dot is 16dp wide and 8dp high, unselected dots are 8dp square,
     * and every dot gets an 8dp left margin.
     */
    private val with = TngDensityUtil.dp2px(16)
    private val rounded = TngDensityUtil.dp2px(8)
    /**
     * Plan-my-trip items after null filtering and capping, with the MORE entry appended last.
     */
    private var mPlaceTripServicesList: ArrayList<ServiceBean> = arrayListOf()

    /** servicesSection 数据 */
    private var servicesSectionDatas = mutableListOf<ServiceBean>()

    /** 首页最大展示服务数量 */
    private val maxServices: Int = 10000

    /** plan my trip 最大服务数量 */
    private val maxPlanMyTripService: Int = 10000

    /** voucher type: custom */
    private var mVoucherType: String? = null

    /**
     * Interval in seconds, read on first use inside the timer coroutine; that coroutine runs on
     * the main dispatcher, so no lock is used.
     */
    private val slideTime: Long by lazy(LazyThreadSafetyMode.NONE) { HomeCbAmcsCenter.getSlideIntervalSeconds() }
    /**
     * Parent job of the current timer coroutine; each executeTask creates a new one and onPause
     * cancels it.
     */
    private var job: Job? = null
    private val checkBannerView by lazy { CheckBannerView(activity) }

    /** Smart reminder card view */
    private val smartReminderView by lazy { SmartReminderView(activity) }

    private val i18n = HomeMyFragmentFooterI18n()
    /**
     * True when the device time zone is listed under the region now shown; it decides the
     * services-section placement and both divider visibilities.
     */
    private var isInCurrentRegion: Boolean = false // 当前时区是否在当前展示国家

    /** FX buy sell */
    private val currencyCode = mutableStateOf(regionBean.currencyCode.toValidString())
    /**
     * currencyCode and refreshEvent are Compose state read by the FX calculator, and writing
     * either recomposes it. Pull-to-refresh stores the current millis here, so each refresh gives
     * a new value.
     */
    private val refreshEvent = mutableLongStateOf(0L)

    /**
     * Runs before any build method, so the first placeholder placement already knows the region
     * match.
     */
    init {
        checkIfInCurrentRegion()
    }

    /**
     * Takes the first full region whose city list contains the default time zone id and compares
     * its code with the shown region. When no region matches, or getFullRegions returns null, the
     * null code differs from any non-null region, so the result is false.
     */
    private fun checkIfInCurrentRegion() {
        val regionTimezones = PaymentGnRegionUtils.getFullRegions()
        val tngRegion = regionTimezones?.firstOrNull {
            it.citylist?.contains(TimeZone.getDefault().id) == true
        }
        isInCurrentRegion = tngRegion?.regionCode == regionBean.region
    }

    /**
     * A null view is ignored and leaves any existing footer in place. Otherwise the old footer at
     * the index is removed first, so the index never holds two views, and the whole list is then
     * notified.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addFoot(index: Int, view: View?) {
        if (view == null) return
        if (serviceAdapter.hasFooterView(index)) {
            removeFoot(index)
        }
        serviceAdapter.addFooterView(index, view)
        serviceAdapter.notifyDataSetChanged()
    }

    /**
     * Same replace-then-notify rule as addFoot, applied to header slots.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addHeader(index: Int, view: View?) {
        if (view == null) return
        if (serviceAdapter.hasHeaderView(index)) {
            removeHeader(index)
        }
        serviceAdapter.addHeaderView(index, view)
        serviceAdapter.notifyDataSetChanged()
    }

    /**
     * Restyles every dot. For example, with three dots and index 1, dot 1 becomes the wide
     * selected pill and dots 0 and 2 the small unselected circles.
     */
    private fun changePointView(index: Int) {
        for (i in 0 until mViews.size) {
            if (index == i) {
                val lp = LinearLayout.LayoutParams(with, rounded)
                mViews[i].setBackgroundResource(my.com.dorrevia.ewallet.library.ui.R.drawable.rounded_selected_dots)
                lp.setMargins(rounded, 0, 0, 0)
                mViews[i].layoutParams = lp
            } else {
                val lp = LinearLayout.LayoutParams(rounded, rounded)
                mViews[i].setBackgroundResource(my.com.dorrevia.ewallet.library.ui.R.drawable.rounded_unselect_dots)
                lp.setMargins(rounded, 0, 0, 0)
                mViews[i].layoutParams = lp
            }
        }
    }

    /**
     * A bean with no moduleId is ignored completely: nothing is tracked and nothing is navigated.
     */
    private fun clickService(serviceList: List<ServiceBean>, position: Int) {
        val bean = serviceList[position]
        val moduleId = bean.moduleId ?: return
        cbhTracker?.clickCbhRecommendService(moduleId)
        serviceNavigation?.navigateService(bean)
    }

    /**
     * Auto-scroll needs at least two slides. Ticks are skipped while the adapter still shows
     * placeholders. The slide count is checked only at start, so a later data update does not
     * restart or stop the timer.
     */
    private fun executeTask() {
        if (slideshowData.size < 2) return
        job = Job()
        startTimer(CoroutineScope(Dispatchers.Main + job!!)) {
            if (slideshowAdapter?.isPlaceHolder == true) return@startTimer
            LogUtils.i("Timer tick at ${System.currentTimeMillis()}")
            // The scroll and the dot use the current index before it advances and wraps. With
            // three slides and a start at 0, the ticks go to 0, 1, 2, 0, and so on.
            rcSlideshow?.smoothScrollToPosition(bannerPosition)
            changePointView(bannerPosition)
            bannerPosition++
            if (bannerPosition > slideshowData.size - 1) {
                bannerPosition = 0
            }
        }
    }

    /**
     * When the bottom-logo config is enabled, this returns a reused ImageView with the configured
     * logo. Otherwise it returns the inflated default footer with its localized licence text.
     */
    @SuppressLint("InflateParams")
    private fun getLicenseFooter(): View {
        //region
        val regionBean = regionBean.region.toValidString()
        //配置以及Logo
        val cbhHomeLogoConfig = HomeCbAmcsCenter.getCbhBottomLogoConfig(regionBean)
        if (cbhHomeLogoConfig?.enable == true) {
            //可见

            licenceFooterImageView?.let { Glide.with(activity).clear(it) }
            // Any pending Glide load on the old image view is cleared before the view is reused,
            // so a late load cannot overwrite the new logo.
            licenceFooterImageView = (licenceFooterImageView ?: ImageView(activity)).apply {
                adjustViewBounds = true
            }
            // A value of -1 means no local logo exists for the region. The image is then cleared,
            // or the Glide load runs without a placeholder.
            val placeholderImg = getCbhBottomLogoImageRes(regionBean)

            // With no logo URL, the local resource is used; with a URL, the local resource serves
            // as both placeholder and error image.
            if (cbhHomeLogoConfig?.logoUrl == null) {//本地
                if (placeholderImg != -1) {
                    licenceFooterImageView?.setImageResource(placeholderImg)
                } else {
                    licenceFooterImageView?.setImageDrawable(null)
                }
            } else {//网络
                val glideItem = Glide.with(activity).load(cbhHomeLogoConfig?.logoUrl)
                if (placeholderImg != -1) {
                    glideItem.placeholder(placeholderImg).error(placeholderImg)
                }
                glideItem.into(licenceFooterImageView!!)
            }
            val spaceTop = TngDensityUtil.dp2px(16)
            val spaceBottom = TngDensityUtil.dp2px(36)
            licenceFooterImageView?.setPadding(
                licenceFooterImageView?.paddingLeft ?: 0,
                spaceTop,
                licenceFooterImageView?.paddingRight ?: 0,
                spaceBottom
            )
            return licenceFooterImageView!!
        }
        // The default footer is inflated once and reused, and its licence text is refreshed on
        // every call.
        alipayLicenceFooterView = alipayLicenceFooterView
            ?: activity.layoutInflater.inflate(R.layout.footview_tngd_alipay_logo, null)
        refreshFooter()
        return alipayLicenceFooterView!!
    }

    /**
     * Clears the old dots first, so repeated calls never stack indicators.
     */
    private fun initCircle(count: Int) {
        mViews.clear()
        llRoundDots?.removeAllViews()
        // A single slide or none needs no indicator, so the row is hidden and mViews stays empty.
        if (count <= 1) {
            llRoundDots?.visibility = View.GONE
            return
        }
        llRoundDots?.visibility = View.VISIBLE
        for (i in 0 until count) {
            val view = View(activity)
            mViews.add(view)
            llRoundDots?.addView(view)
        }
        changePointView(0)
    }

    /**
     * Cancelling the job ends the timer loop, and resetting the index makes the next resume start
     * again from slide 0.
     */
    fun onPause() {
        LogUtils.i("CBHServiceViewProvider onPause ")
        bannerPosition = 0
        job?.cancel()
    }

    /**
     * Passing the current region makes updateRegionBean see the same region. Only the texts and
     * the currency are updated, with no placeholder reset. The new refreshEvent value then makes
     * the FX card refresh.
     */
    fun onPullToRefresh() {
        updateRegionBean(regionBean)
        refreshEvent.longValue = System.currentTimeMillis()
    }

    /**
     * Starts a new timer job; it does nothing when fewer than two slides are loaded.
     */
    fun onResume() {
        LogUtils.i("CBHServiceViewProvider onResume coroutineScope")
        executeTask()
    }

    /** Notify all services*/
    @SuppressLint("NotifyDataSetChanged")
    fun refreshServices() {
        // Notifies both the outer adapter and the services-section grid adapter.
        serviceAdapter.notifyDataSetChanged()
        servicesSectionAdapter?.notifyDataSetChanged()
    }

    fun setSmartReminderViewModel(viewModel: SmartReminderViewModel) {
        smartReminderView.setViewModel(viewModel)
    }

    /**
     * 刷新页脚中的多语言
     */
    private fun refreshFooter() {
        alipayLicenceFooterView?.let {
            i18n.license(it.findViewById(R.id.ftv_license))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun removeFoot(index: Int) {
        if (serviceAdapter.hasFooterView(index)) {
            serviceAdapter.removeFooterView(index)
            serviceAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun removeHeader(index: Int) {
        if (serviceAdapter.hasHeaderView(index)) {
            serviceAdapter.removeHeaderView(index)
            serviceAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Clicks in the dialog go through clickService, so they are tracked and navigated the same way
     * as grid clicks.
     */
    private fun showAllServicesDialog(modulesIds: ArrayList<String>) {
        val dialog = AllServicesDialog.newInstance(modulesIds)
        dialog.setItemOnclickListener(object : IServiceClickListener {
            override fun onItemClick(view: View, position: Int, serviceList: List<ServiceBean>) {
                clickService(serviceList, position)
            }
        })
        dialog.show(activity.supportFragmentManager, null)
    }

    /**
     * Swaps the plan-my-trip title and its shimmer, and passes the placeholder flag to the shared
     * adapter.
     */
    private fun showPlanTripPlaceHolder(show: Boolean) {
        planTripTitlePh?.visibility = if (show) View.VISIBLE else View.GONE
        tvPlanMyTrip?.visibility = if (show) View.GONE else View.VISIBLE
        // The plan-trip divider shows only with real data when in region; the services-section
        // divider uses the opposite region test, so at most one of them shows.
        paddingTrip?.findViewById<View>(R.id.divider)?.visibility =
            if (isInCurrentRegion && !show) View.VISIBLE else View.GONE
        serviceAdapter.setCbhEnabled(show)
        if (show) {
            // Eight blank beans fill the grid while the real data loads.
            val placeHolderData = (0 until 8).map { ServiceBean() }.toMutableList()
            serviceAdapter.updateItemsData(ArrayList(placeHolderData))
            serviceAdapter.addHeaderView(HEADER_POSITION_PADDINGTRIP, paddingTrip)
        }
    }

    /**
     * Toggles the services-section shimmer and passes the placeholder flag to the inner adapter,
     * whose click handler ignores clicks while the flag is set.
     */
    private fun showServicesSectionPlaceHolder(show: Boolean) {
        servicesSectionViewBinding?.cbhServicesPh?.visibility =
            if (show) View.VISIBLE else View.GONE
        servicesSectionViewBinding?.cbhServicesTitleLl?.visibility =
            if (show) View.GONE else View.VISIBLE
        servicesSectionAdapter?.setCbhEnabled(show)
        // This divider shows only with real data when the device is out of region.
        servicesSectionViewBinding?.divider?.visibility =
            if (!isInCurrentRegion && !show) View.VISIBLE else View.GONE
        if (show) {
            servicesSectionAdapter?.updateItemsData(
                ArrayList((0 until 8).map {
                    ServiceBean()
                })
            )
            // In region, the section is a header; out of region, it is a footer. The other slot is
            // cleared first so the section never appears twice.
            if (isInCurrentRegion) {
                removeFoot(FOOT_POSITION_SERVICES_SECTION)
                addHeader(HEADER_POSITION_SERVICES_SECTION, servicesSectionViewBinding?.root)
            } else {
                removeHeader(HEADER_POSITION_SERVICES_SECTION)
                addFoot(FOOT_POSITION_SERVICES_SECTION, servicesSectionViewBinding?.root)
            }
        }
    }

    /**
     * Showing placeholders re-adds the slideshow header. Hiding them only changes the adapter, and
     * updateSlideshowData adds the header itself.
     */
    private fun showSlidePlaceHolder(show: Boolean) {
        slideshowAdapter?.showPlaceHolder(show)
        if (show) {
            addHeader(
                HEADER_POSITION_SILDESHOW, slideshow
            )
        }
    }

    /**
     * Swaps the tips title and its shimmer; while placeholders show, three blank tips are
     * displayed.
     */
    private fun showTipsPlaceHolder(show: Boolean) {
        tipsViewBinding?.cbhTipsTv?.visibility = if (show) View.GONE else View.VISIBLE
        tipsViewBinding?.cbhTipsTvPh?.visibility = if (show) View.VISIBLE else View.GONE
        tipsAdapter?.showPlaceHolder(show)
        if (show) {
            // Three blank items give the placeholder row its shape.
            tipsAdapter?.update(listOf(CdpDataInfo(), CdpDataInfo(), CdpDataInfo()))
            addFoot(FOOD_POSITION_TIPS_BANNER, tipsViewBinding?.root)
        }
    }

    /**
     * Only the show case re-adds the footer; the hide case relies on updateVoucherData adding it.
     */
    private fun showVoucherPlaceHolder(show: Boolean) {
        if (show) {
            addFoot(FOOD_POSITION_VOUCHER_BANNER, voucherBanner)
        }
        voucherDataContainer?.visibility = if (show) View.GONE else View.VISIBLE
        voucherPh?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Waits before every tick, so the first scroll happens one full interval after start. The loop
     * ends when the job is cancelled.
     */
    private fun startTimer(coroutineScope: CoroutineScope, complete: () -> Unit) {
        coroutineScope.launch {
            while (isActive) {
                // The interval is in seconds; for example, 3 becomes a 3000 ms delay.
                delay(slideTime * 1000)
                complete()
            }
        }
    }

    /**
     * The container is emptied before the new footer is added, because getLicenseFooter may return
     * a view that was already its child.
     */
    private fun updateLicenceFooter() {
        licenceFooterContainer.removeAllViews()
        licenceFooterContainer.addView(
            getLicenseFooter(),
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * Reapplies the localized plan-trip title and its font.
     */
    private fun updatePlanTripML() {
        tvPlanMyTrip?.text = cbhI18N?.getPlanTripCopyWrite()
        refreshFonts(tvPlanMyTrip)
    }

    private fun updateServicesSectionML() {
        servicesSectionViewBinding?.let { binding ->
            val title = cbhI18N?.getServicesSectionTitle(
                regionBean.region ?: "", regionBean.displayName ?: ""
            )
            binding.cbhTitleTv.text = title
            binding.cbhMoreTv.text = cbhI18N?.getServicesMore()
            refreshFonts(binding.cbhTitleTv, binding.cbhMoreTv)
        }
    }

    private fun updateTipsML() {
        tipsViewBinding?.cbhTipsTv?.text =
            cbhI18N?.getTipTitle(regionBean.region ?: "", regionBean.displayName ?: "")
        refreshFonts(tipsViewBinding?.cbhTipsTv)
    }

    /**
     * A custom voucher type gets its own title text; any other type, including null, gets the
     * default one.
     */
    private fun updateVoucherML() {
        tvVoucher?.text =
            if (mVoucherType == "custom") cbhI18N?.getCustomVoucherTitle() else cbhI18N?.getVoucherTileCopyWrite()
        refreshFonts(tvVoucher)
    }

    /**
     * 新建 Fx 买卖卡片
     */
    fun buildFxCalculator(onKeyboardVisibilityChanged: ((Boolean, Float) -> Unit)? = null) {
        // When the emergency mode for this module reports disabled, no FX card is built or added.
        val emergency = TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode("CBFOREXDISPLAID", "CBFOREXDISPLATAG")
        if (emergency.isDisable()) return
        val composeView = ComposeView(activity)
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view is detached, so it survives being recycled as a header.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            FxCalculatorContainer(
                currencyCode,
                refreshEvent,
                {
                    cbhTracker?.currencyInputClick(it, regionBean)
                },
                onKeyboardVisibilityChanged,
                viewModelStoreOwner
            )
        }
        // Added without a notify call, so it appears on the adapter's next refresh.
        serviceAdapter.addHeaderView(HEADER_POSITION_FX_CALCULATOR, composeView)
    }

    /** 新建 plan my trip卡片 */
    @SuppressLint("InflateParams")
    fun buildServicePadding(): View? {
        // Inflated without a parent; the shared adapter attaches it as a header.
        paddingTrip = activity.layoutInflater.inflate(
            R.layout.item_cbh_padding_service_view, null
        )
        tvPlanMyTrip = paddingTrip?.findViewById(R.id.cbh_plan_trip_tv)
        planTripTitlePh = paddingTrip?.findViewById(R.id.cbh_plan_trip_ph)
        updatePlanTripML()
        showPlanTripPlaceHolder(true)
        return paddingTrip
    }

    /** Services section */
    fun buildServicesSection() {
        // When the module is disabled, both possible slots are cleared, because the section may
        // sit in either one depending on region.
        val allowed = phase2ModuleEnable(
            moduleId = "CBSERVICESID", tagId = "CBSERVICESTAG"
        )
        if (!allowed) {
            removeHeader(HEADER_POSITION_SERVICES_SECTION)
            removeFoot(FOOT_POSITION_SERVICES_SECTION)
            return
        }
        val binding = ItemCbhServicesSectionViewBinding.inflate(
            activity.layoutInflater
        )
        servicesSectionViewBinding = binding
        val servicesRecyclerView = binding.cbhServicesRv

        // Four columns, matching the span count given to the divider decoration.
        servicesRecyclerView.layoutManager = GridLayoutManager(activity, 4)
        servicesRecyclerView.isNestedScrollingEnabled = false
        val innerAdapter = ServiceAdapter(activity, emptyList())
        servicesSectionAdapter = innerAdapter
        servicesRecyclerView.addItemDecoration(
            ServiceDividerItemDecoration(
                innerAdapter, spanCount = 4
            )
        )
        innerAdapter.setOnItemClickListener(object : IServiceClickListener {
            override fun onItemClick(view: View, position: Int, serviceList: List<ServiceBean>) {
                // Clicks on placeholder cells are ignored until real data arrives.
                if (innerAdapter.isCbhEnabled) return
                clickService(serviceList, position)
                innerAdapter.notifyItemChanged(position)
            }
        })
        servicesRecyclerView.adapter = innerAdapter
        binding.cbhMoreTv.onThrottleClick { view ->
            cbhTracker?.clickCbhRecommendMoreService()
            val moduleIds = ArrayList(servicesSectionDatas.map {
                it.moduleId
            })
            // More than 12 services opens the full activity, while 12 or fewer open the dialog.
            // For example, 13 services open the activity and 12 open the dialog.
            if (servicesSectionDatas.size > 12) {
                AllServicesActivity.start(
                    activity, moduleIds
                )
            } else {
                showAllServicesDialog(moduleIds)
            }
        }
        showServicesSectionPlaceHolder(true)
    }

    @SuppressLint("InflateParams")
    fun buildSlideshowBanner(): View? {
        // When the module is disabled, any existing slideshow header is removed and null is
        // returned.
        val emergency = TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode("CBSLIDESHOWID", "CBSLIDESHOWTAG")
        if (emergency.isDisable()) {
            removeHeader(HEADER_POSITION_SILDESHOW)
            return null
        }
        slideshow = activity.layoutInflater.inflate(R.layout.view_cbhome_slideshow, null)
        rcSlideshow =
            slideshow?.findViewById<BetterRecyclerView>(R.id.rc_cbh_slideshow)
        llRoundDots =
            slideshow?.findViewById(R.id.ll_cbh_round_dots)

        // Four blank slides make initCircle draw four dots and give the layout manager a count of
        // 4 until real data arrives.
        slideshowData.addAll(listOf(CdpDataInfo(), CdpDataInfo(), CdpDataInfo(), CdpDataInfo()))

        layoutManager = BannerLayoutManager(
            activity, rcSlideshow, slideshowData.size
        )
        slideshowAdapter = SlideshowAdapter(activity, layoutManager, cbhTracker)
        initCircle(slideshowData.size)
        rcSlideshow?.addItemDecoration(
            HorizontalSpaceItemDecoration(
                TngDensityUtil.dp2px(16), 0, TngDensityUtil.dp2px(16)
            )
        )
        rcSlideshow?.adapter = slideshowAdapter
        rcSlideshow?.setHasFixedSize(true)
        rcSlideshow?.isNestedScrollingEnabled = false
        rcSlideshow?.layoutManager = layoutManager
        rcSlideshow?.itemAnimator = null
        showSlidePlaceHolder(true)
        slideshowAdapter?.setSlideList(slideshowData)
        // Keeps the dots and the timer index in step with manual swipes, so the next tick
        // continues from the visible page.
        layoutManager?.setPageListener { _, position ->
            changePointView(position)
            this.bannerPosition = position
        }
        return slideshow
    }

    /** Tips banner */
    fun buildTipsBanner() {
        // When tips are disabled, only the footer slot is cleared and no binding is created, so
        // later tip updates find a null adapter.
        val allowed = phase2ModuleEnable("CBTIPSID", "CBTIPSATAG")
        if (!allowed) {
            removeFoot(FOOD_POSITION_TIPS_BANNER)
            return
        }
        tipsViewBinding = ItemCbhTipsBinding.inflate(
            activity.layoutInflater
        )
        // The binding was just assigned, so the not-null assertion holds here.
        val tipRecyclerView = tipsViewBinding!!.cbhTipsRv
        tipRecyclerView.layoutManager = LinearLayoutManager(
            activity, RecyclerView.HORIZONTAL, false
        )
        tipRecyclerView.isNestedScrollingEnabled = false
        tipsAdapter = TipsAdapter(activity, cbhTracker)
        tipRecyclerView.adapter = tipsAdapter

        tipRecyclerView.addItemDecoration(
            HorizontalSpaceItemDecoration(
                TngDensityUtil.dp2px(16), TngDensityUtil.dp2px(11), TngDensityUtil.dp2px(16)
            )
        )
        showTipsPlaceHolder(true)
    }

    @SuppressLint("InflateParams")
    fun buildVoucherBanner(): View? {
        // When the voucher module is disabled, its footer is removed and no views are inflated, so
        // voucher updates later only touch null fields.
        val emergency = TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode("CBVOUCHERSBANNERID", "CBVOUCHERS_BANNERTAG")
        if (emergency.isDisable()) {
            removeFoot(FOOD_POSITION_VOUCHER_BANNER)
            return null
        }
        voucherBanner = activity.layoutInflater.inflate(R.layout.item_cbh_voucher_banner, null)
        tvVoucher = voucherBanner?.findViewById(R.id.cbh_voucher_tv)
        ivVoucherBanner =
            voucherBanner?.findViewById(R.id.iv_voucher_banner)
        voucherDataContainer = voucherBanner?.findViewById(R.id.cbh_voucher_data_container)
        voucherPh = voucherBanner?.findViewById(R.id.cbh_voucher_ph)
        showVoucherPlaceHolder(true)
        return voucherBanner
    }

    /**
     * Fills the container and attaches it at the licence footer slot. updateLicenceFooter later
     * swaps only the container's child.
     */
    fun initLicenceFooter() {
        updateLicenceFooter()
        serviceAdapter.addFooterView(
            FOOD_POSITION_ALIPAY_BANNER, licenceFooterContainer
        )
    }

    /**
     * 更新所有模块的多语言
     */
    fun updateAllModuleML() {
        updateServicesSectionML()
        updatePlanTripML()
        updateVoucherML()
        updateTipsML()
        refreshFooter()
    }

    /**
     * Update checkBanner state
     */
    fun updateCheckBannerViewState(checklistState: ChecklistState?) {
        // Only a Visible state shows the banner; any other state, including null, removes header
        // slot 1.
        if (checklistState is ChecklistState.Visible) {
            checkBannerView.updateState(checklistState)
            addHeader(HEADER_POSITION_TAPSECURE_BANNER, checkBannerView)
        } else {
            removeHeader(HEADER_POSITION_TAPSECURE_BANNER)
        }
    }

    /**
     * 更新plan my trip 卡片的数据
     * @param servicesList 卡片数据
     */
    fun updatePlanTripData(servicesList: List<ServiceBean?>) {
        // Null entries are dropped, the list is capped at maxPlanMyTripService, and MOREBean is
        // always appended last. For example, [a, null, b] becomes [a, b, MOREBean].
        mPlaceTripServicesList.clear()
        for (index in servicesList.indices) {
            val serviceBean = servicesList[index]
            if (serviceBean != null) {
                mPlaceTripServicesList.add(serviceBean)
            }
            if (mPlaceTripServicesList.size >= maxPlanMyTripService) {
                break
            }
        }
        // The MORE entry is added even when the input is empty, so the card shows at least that
        // item.
        mPlaceTripServicesList.add(MOREBean)
        showPlanTripPlaceHolder(false)
        serviceAdapter.updateItemsData(mPlaceTripServicesList)
    }

    fun updateRegionBean(bean: GnRegionListBean) {
        // Region equality is checked before the field is replaced, because the early return below
        // depends on the old value.
        val isSameRegion = regionBean.region == bean.region
        regionBean = bean
        currencyCode.value = bean.currencyCode.toValidString()
        updateServicesSectionML()
        updateTipsML()
        // For the same region, only the localized texts and the currency change. A new region
        // swaps the licence footer, recomputes the region match and puts every section back to
        // placeholders.
        if (isSameRegion) return
        updateLicenceFooter()
        checkIfInCurrentRegion()
        showServicesSectionPlaceHolder(true)
        showVoucherPlaceHolder(true)
        showSlidePlaceHolder(true)
        showTipsPlaceHolder(true)
        showPlanTripPlaceHolder(true)
    }

    /**
     * An empty list removes the section from both header and footer slots.
     */
    fun updateServicesData(cdpDataInfo: List<ServiceBean>) {
        if (cdpDataInfo.isEmpty()) {
            removeHeader(HEADER_POSITION_SERVICES_SECTION)
            removeFoot(FOOT_POSITION_SERVICES_SECTION)
            return
        }
        showServicesSectionPlaceHolder(false)
        servicesSectionDatas = cdpDataInfo.toMutableList()
        // At most maxServices items are shown, and the more link appears only when the list
        // exceeds that cap.
        servicesSectionAdapter?.updateItemsData(servicesSectionDatas.take(maxServices))
        servicesSectionViewBinding?.cbhMoreTv?.visibility =
            if (servicesSectionDatas.size > maxServices) View.VISIBLE else View.GONE
        // Placement follows isInCurrentRegion, as in showServicesSectionPlaceHolder.
        if (isInCurrentRegion) {
            removeFoot(FOOT_POSITION_SERVICES_SECTION)
            addHeader(HEADER_POSITION_SERVICES_SECTION, servicesSectionViewBinding?.root)
        } else {
            removeHeader(HEADER_POSITION_SERVICES_SECTION)
            addFoot(FOOT_POSITION_SERVICES_SECTION, servicesSectionViewBinding?.root)
        }
    }

    /**
     * Null or empty data removes the slideshow header.
     */
    fun updateSlideshowData(cdpDataInfos: List<CdpDataInfo?>?) {
        LogUtils.i("CBHServiceViewProvider updateSlideshowData " + cdpDataInfos?.size)
        if (cdpDataInfos != null && cdpDataInfos.isNotEmpty()) {
            addHeader(HEADER_POSITION_SILDESHOW, slideshow)
            initCircle(cdpDataInfos.size)
            slideshowData = cdpDataInfos as ArrayList<CdpDataInfo>
            // Dots are rebuilt for the new count before the placeholder flag is cleared and the
            // real slides are set.
            showSlidePlaceHolder(false)
            slideshowAdapter?.setSlideList(slideshowData)
        } else {
            removeHeader(HEADER_POSITION_SILDESHOW)
        }
    }

    /**
     * Update smart reminder card view s
     */
    fun updateSmartReminderViewState(smartReminderState: SmartReminderState?) {
        // Shares header slot 1 with the checklist banner; a non-Visible state removes that slot
        // whichever view holds it.
        if (smartReminderState is SmartReminderState.Visible) {
            smartReminderView.updateState(smartReminderState)
            addHeader(HEADER_POSITION_TAPSECURE_BANNER, smartReminderView)
        } else {
            removeHeader(HEADER_POSITION_TAPSECURE_BANNER)
        }
    }

    /**
     * An empty list removes the tips footer; otherwise the real tips replace the placeholders and
     * the footer is re-added.
     */
    fun updateTipsData(cdpDataInfo: List<CdpDataInfo>) {
        if (cdpDataInfo.isEmpty()) {
            removeFoot(FOOD_POSITION_TIPS_BANNER)
            return
        }
        tipsAdapter?.update(cdpDataInfo)
        showTipsPlaceHolder(false)
        addFoot(FOOD_POSITION_TIPS_BANNER, tipsViewBinding?.root)
    }

    /**
     * A null voucher removes the banner footer.
     */
    fun updateVoucherData(cdpDataInfo: CdpDataInfo?) {
        LogUtils.i("CBHServiceViewProvider updateVoucherData $cdpDataInfo")
        if (cdpDataInfo == null) {
            removeFoot(FOOD_POSITION_VOUCHER_BANNER)
            return
        }
        var type: String? = null
        // The type is read from the extInfo JSON. If parsing fails, the error is logged and type
        // stays null, so the voucher is treated as non-custom.
        if (!cdpDataInfo.extInfo.isNullOrEmpty()) {
            try {
                val extInfoJson = JSON.parseObject(cdpDataInfo.extInfo)
                type = extInfoJson.getString("type")
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
        }
        mVoucherType = type
        // Captured once, so the click handler below uses the type of this update.
        val isCustom = type == "custom"
        ivVoucherBanner?.let {
            ImageLoadUtils.loadWithListenerAndTransform(
                activity,
                cdpDataInfo.imgUrl,
                false,
                null,
                null,
                R.drawable.ic_banner,
                R.drawable.ic_banner,
                it
            )
        }
        // The click opens href when one is present. A custom voucher with no href only logs an
        // error. Any other voucher navigates to the reward service.
        ivVoucherBanner?.setOnClickListener {
            cbhTracker?.clickCbhVoucher()
            val href = cdpDataInfo.href
            if (href != null) {
                WebViewMicroApp.start(activity, href)
            } else if (isCustom) {
                LogUtils.e(IllegalArgumentException("custom banner's href can not be null"), true)
            } else {
                serviceNavigation?.navigateService(AplusRewardBean)
            }
        }
        updateVoucherML()
        showVoucherPlaceHolder(false)
        addFoot(FOOD_POSITION_VOUCHER_BANNER, voucherBanner)
    }
}
