/*
 * Runs a four-column grid of float service shortcuts and turns taps into navigation. The
 * constructor wires the RecyclerView to a CrossFloatViewAdapter backed by floatViewList, and
 * updateItemsList later refills that list in place and hands it to the adapter. A tap goes through
 * onItemClick, which records a CDP fatigue click, hides the item's corner mark and redraws.
 * handleItemClick then routes on moduleId to a deeplink, a web page, the transfer flow or
 * ServiceNavigation. getTngCardView finds the view of the card entry so callers can anchor to it.
 */
package my.com.dorrevia.home.control.floatview

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.plus.android.cdp.CdpDataManager
import com.sellania.android.product.microapp.URIDispatcher
import my.com.dorrevia.common.aliservice.cdp.CdpClickTracker
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.widgetScanPayRedirectionEnhancement
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.InAppWebUrlRedirectorImpl
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils
import my.com.dorrevia.home.control.HomeTransferNavigator
import my.com.dorrevia.home.fragment.ServiceNavigation
import my.com.dorrevia.home.moniter.CbhTracker
import my.com.dorrevia.home.ui.HomeModuleDisabledActivity
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyMode
import my.com.dorrevia.home.utils.TRANSFERBean
import my.com.dorrevia.home.viewmodel.HomeListActivityViewModel
import my.com.dorrevia.transportation.common.tracker.ITransportationHomeTracker
import my.com.dorrevia.home.bean.ServiceBean

class CrossHomeFloatManagement(private val activity: FragmentActivity,
                               private val cbhEvenTracker: CbhTracker?,
                               private val recyclerView: RecyclerView?,
                               private val serviceNavigation: ServiceNavigation?,
                               private val homeListActivityViewModel:HomeListActivityViewModel
) : OnItemClickListener {

    /**
     * Assigned in initView during init, so it exists before any public method runs.
     */
    private lateinit var floatViewAdapter: CrossFloatViewAdapter
    var floatViewList: ArrayList<ServiceBean> = ArrayList()


    /**
     * Runs after floatViewList is initialized, because Kotlin runs initializers in declaration
     * order; placing the list below this block would hand the adapter null.
     */
    init {
        initView()
    }


    /**
     * Module ids not matched below are ignored, and ESIM and CONVERTER make no tracker call.
     */
    private fun handleItemClick(moduleId: String) {
        when (moduleId) {
            "PAY" -> {
                cbhEvenTracker?.clickCbhPay()
                if (widgetScanPayRedirectionEnhancement){
                    val region = homeListActivityViewModel.selectedRegion.region
                    val deeplink = "tngdwallet://client/dl/qrpay?region=$region&GnTpaWithRegion=true"
                    URIDispatcherImp.dispatchURI(deeplink)
                } else {
                    val deeplink = "tngdwallet://client/dl/localqrpay?from=homepage"
                    URIDispatcherImp.dispatchURI(activity, deeplink)
                }
            }
            "SCAN" -> {
                cbhEvenTracker?.clickCbhScan()
                if (widgetScanPayRedirectionEnhancement){
                    URIDispatcherImp.dispatchURI(activity, DeepLinkHelper.constructConsolidatedScanDeeplink())
                } else{
                    val deeplink = "tngdwallet://client/dl/scan"
                    URIDispatcherImp.dispatchURI(activity, deeplink)
                }
            }
            "TRANSFER" -> {
                cbhEvenTracker?.clickCbhTransfer()
                // The transfer module's emergency mode is checked first; when it is disabled, an
                // error screen with its text and module name replaces navigation.
                val emergencyModeModuleId: TNGHomePageModuleEmergencyMode =
                    TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(TRANSFERBean)
                if (emergencyModeModuleId.isDisable()) {
                    HomeModuleDisabledActivity.openErrorActivity(
                        activity,
                        emergencyModeModuleId.text,
                        emergencyModeModuleId.moduleName
                    )
                } else {
                    HomeTransferNavigator.navigateToTransfer(activity)
                }
            }
            "ESIM" -> {
                val esimUrl = ClientHelper.getTngBuildConfig().webBaseUrl + "s/esim/index.html"
                InAppWebUrlRedirectorImpl.openWebUrl(activity, esimUrl)
            }
            "CONVERTER" -> {
                val deeplink = "tngdwallet://client/dl/visacardfxcalculator"
                URIDispatcher.getInstance().dispatch(activity, deeplink)
            }
            "VISACARD" -> {
                cbhEvenTracker?.clickVisa()
                serviceNavigation?.navigateToVisaCard()
            }
            "TNGCARD" -> {
                cbhEvenTracker?.clickCbhTngCard()
                Hummingbird.provide(ITransportationHomeTracker::class.java)
                    .onTngCardClick(activity, "floatService")
                serviceNavigation?.navigateToTngCard()
            }
        }

    }


    /**
     * Returns the item view of the first TNGCARD or VISACARD entry, or else of the last entry; for
     * example, [SCAN, PAY, TRANSFER, TNGCARD] gives index 3.
     */
    fun getTngCardView(): View? {
        var index = floatViewList.lastIndex
        kotlin.runCatching {
            for (i in 0 until floatViewList.size) {
                val moduleId = floatViewList[i].moduleId
                if ("TNGCARD" == moduleId || "VISACARD" == moduleId) {
                    index = i
                    break
                }
            }

            // An empty list leaves index at -1, which matches no holder, and an off-screen
            // position has no holder; both cases, like any exception, fall back to the
            // RecyclerView itself.
            val viewHolder = recyclerView?.findViewHolderForLayoutPosition(index)

            return viewHolder?.itemView ?: recyclerView
        }.onFailure {
            LogUtils.e(it, true)
        }

        return recyclerView
    }

    fun initView() {
        // Four columns per row, scrolling vertically.
        val layoutManager: LinearLayoutManager = GridLayoutManager(activity, 4)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager
        // With no item animator, notifyDataSetChanged redraws without change animations.
        recyclerView?.itemAnimator = null

        floatViewAdapter = CrossFloatViewAdapter(activity, floatViewList)
        recyclerView?.adapter = floatViewAdapter
        floatViewAdapter.setOnItemClickListener(this)
    }


    override fun onItemClick(view: View, position: Int) {
        if (floatViewList.isNotEmpty()) {
            // Negative positions, such as RecyclerView.NO_POSITION, are dropped.
            if (position < 0) return
            if (TngDeviceUtils.isFastClick()) {
                val model = floatViewList[position]
                if (model.moduleId != null) {

                    // The click is reported to CDP as a fatigue action keyed by contentId before
                    // the corner mark is cleared and the whole list is redrawn.
                    CdpDataManager.getInstance().addFatigueAction(CdpClickTracker.HOME_PAGE_CORNERMARK, model.contentId, "CLICK")

                    model.isShowCornerMark = false
                    floatViewAdapter.notifyDataSetChanged()
                    handleItemClick(model.moduleId!!)
                }
            }
        }

    }


    /**
     * The contents are replaced in place, and the same floatViewList instance is passed to the
     * adapter.
     */
    fun updateItemsList(servicesList: List<ServiceBean>) {
        floatViewList.clear()
        floatViewList.addAll(servicesList)
        floatViewAdapter.updateItemsData(floatViewList)
    }

    /**
     * Redraws every item from the current list without changing it.
     */
    fun refresh() {
        floatViewAdapter.notifyDataSetChanged()
    }
}
