/*
 * Shows service shortcuts in a four-column grid inside the given RecyclerView and acts as the
 * adapter's click listener. init builds the tracker and then the adapter, so the adapter exists
 * before updateItemsList or any click. A click records a corner-mark fatigue action, hides that
 * item's badge, and routes on moduleId to the transfer flow or a web view, each with its own
 * tracking. If recyclerView is null, the adapter is still built but never attached.
 */
package my.com.dorrevia.home.control.floatview

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.plus.android.cdp.CdpDataManager
import my.com.dorrevia.common.aliservice.cdp.CdpClickTracker
import my.com.dorrevia.common.aliservice.amcs.getTngdServiceConfigUrl
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils
import my.com.dorrevia.home.control.HomeTransferNavigator
import my.com.dorrevia.home.fragment.MysHomeFragment
import my.com.dorrevia.home.provider.APPLY_LINK
import my.com.dorrevia.home.provider.CARDS_LINK
import my.com.dorrevia.home.provider.CASH_FLOW_LINK
import my.com.dorrevia.home.ui.HomeModuleDisabledActivity
import my.com.dorrevia.home.utils.AccessibilityAwareItemAnimator
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.home.utils.TRANSFER_V2_Bean
import my.com.dorrevia.home.bean.ServiceBean

class MysFloatViewManagement(
    fragment: MysHomeFragment,
    private val recyclerView: RecyclerView?,
    private val activity: FragmentActivity
) :
    FloatViewManagement {

    private val tracker: MysFloatViewTracker
    /**
     * This single list instance is shared with the adapter and is only changed in place.
     */
    private var floatViewList: ArrayList<ServiceBean> = arrayListOf()
    private lateinit var floatViewAdapter: MysFloatViewAdapter

    init {
        tracker = MysFloatViewTracker(fragment)
        // floatViewAdapter is lateinit, so initView has to run here before any other member is
        // used.
        initView()
    }

    override fun onItemClick(view: View, position: Int) {
        // The click proceeds only when the list is non-empty, the position is not negative (for
        // example -1 from bindingAdapterPosition), and TngDeviceUtils.isFastClick() returns true.
        if (floatViewList.isEmpty() || position < 0 || !TngDeviceUtils.isFastClick()) return
        val serviceBean = floatViewList[position]
        // Items with no moduleId are ignored completely: no fatigue action, no badge change and no
        // navigation.
        serviceBean.moduleId?.let {
            CdpDataManager.getInstance().addFatigueAction(CdpClickTracker.HOME_PAGE_CORNERMARK, serviceBean.contentId, "CLICK")
            // This flips the flag on the shared bean, so the rebind that follows hides its badge.
            // The change lasts until updateItemsList supplies new beans.
            serviceBean.isShowCornerMark = false
            floatViewAdapter.notifyDataSetChanged()
            handleItemClick(it)
        }
    }

    private fun handleItemClick(moduleId: String) {
        // Any moduleId not listed here still loses its badge, but gets no tracking and no
        // navigation.
        when (moduleId) {
            "TRANSFERV2" -> {
                tracker.transferClick()
                val homePageModuleEmergencyMode =
                    TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(
                        TRANSFER_V2_Bean
                    )
                // When the emergency mode for transfer is disabled, an error screen shows its text
                // and module name instead of navigating.
                if (homePageModuleEmergencyMode.isDisable()) {
                    HomeModuleDisabledActivity.openErrorActivity(
                        activity,
                        homePageModuleEmergencyMode.text,
                        homePageModuleEmergencyMode.moduleName
                    )
                } else {
                    HomeTransferNavigator.navigateToTransfer(activity)
                }
            }

            "CARD" -> {
                tracker.cardsClick()
                openWebView("CARD", CARDS_LINK)
            }

            "APPLY" -> {
                tracker.applyClick()
                openWebView("APPLY", APPLY_LINK)
            }

            "CASHFLOW" -> {
                tracker.cashFlowClick()
                openWebView("CASHFLOW", CASH_FLOW_LINK)
            }
        }
    }

    /**
     * The module id and its default link go to getTngdServiceConfigUrl, and the URL it returns is
     * opened in the web container.
     */
    private fun openWebView(moduleId: String, url: String) {
        val tngdServiceConfigUrl = getTngdServiceConfigUrl(moduleId, url)
        WebViewMicroApp.splicingContainerTitleColorParameters(
            activity,
            tngdServiceConfigUrl
        )
    }

    override fun exposure() {
        tracker.exposure()
    }

    fun initView() {
        // The grid has four spans and scrolls vertically. For example, six items lay out as one
        // row of four and one row of two.
        val manager = GridLayoutManager(activity, 4)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = manager
        recyclerView?.itemAnimator = AccessibilityAwareItemAnimator(activity)
        floatViewAdapter = MysFloatViewAdapter(activity, floatViewList)
        recyclerView?.adapter = floatViewAdapter
        floatViewAdapter.setItemOnclickListener(this)
    }

    override fun updateItemsList(servicesList: List<ServiceBean>) {
        floatViewList.clear()
        // The list is refilled in place, so the adapter's reference stays the same one this class
        // uses in onItemClick.
        floatViewList.addAll(servicesList)
        floatViewAdapter.updateItemsData(floatViewList)
    }
}
