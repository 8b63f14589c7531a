/*
 * Shows each service category as a titled row holding a four-column grid of its services, built by
 * ServiceAdapter. A tap on a service records a CLICK fatigue action, clears its corner mark and
 * navigates through ServiceNavigator. It then posts a ServiceListUpdateEvent, which
 * ServicesActivity answers by calling updateRecentUse, and marks the home page for refresh. The
 * recently-used row is found only by comparing its title with the localized "Recently Used" copy.
 */
package my.com.dorrevia.ewallet.ui.services.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.plus.android.cdp.CdpDataManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iap.ac.android.gradient.cdp.CdpConstants
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.multilingual.MultilingualHelper
import my.com.dorrevia.ewallet.R
import my.com.dorrevia.ewallet.adapter.ServiceAdapter
import my.com.dorrevia.ewallet.inface.OnItemClickListener
import my.com.dorrevia.ewallet.manager.ServiceNavigator
import my.com.dorrevia.ewallet.tracker.HomeTracker
import my.com.dorrevia.ewallet.ui.home.my.HomePageRefresh
import my.com.dorrevia.ewallet.ui.services.model.ServiceCategory
import my.com.dorrevia.ewallet.ui.services.model.RecentUseServiceFactory
import my.com.dorrevia.ewallet.ui.services.model.ServiceListUpdateEvent
import my.com.dorrevia.ewallet.ui.services.model.ServiceNavigationRequest
import org.greenrobot.eventbus.EventBus

class ServiceListAdapter(private val mHomeTracker: HomeTracker, private val activity: ServicesActivity) : BaseQuickAdapter<ServiceCategory, BaseViewHolder>(R.layout.item_list_service) {
    /**
     * Rebuilds the recently-used category from RecentUseServiceFactory and keeps it at row 0. The
     * caller must call notifyDataSetChanged afterwards.
     */
    fun updateRecentUse() {
        val recentService = RecentUseServiceFactory.newInstance().recentUseService
        val copy = MultilingualHelper.getCopyWritingString("homepage.allServices.recentlyUsed", "Recently Used")
        // The title of row 0 is checked against the localized copy. A match replaces that row.
        // Otherwise the row is inserted on top, so at most one such row sits at position 0.
        if (data[0].category == copy) {
            setData(0, recentService)
        } else {
            addData(0, recentService)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ServiceCategory) {
        holder.itemView.findViewById<FontTextView>(R.id.tv_category).text = item.category
        // A new layout manager and ServiceAdapter are made on every bind, so a recycled holder
        // always shows the services of the item it is bound to.
        val gridLayoutManager = GridLayoutManager(holder.itemView.context, 4)
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        holder.itemView.findViewById<RecyclerView>(R.id.rv_grid_service).layoutManager = gridLayoutManager
        val mAdapter = ServiceAdapter(holder.itemView.context, item.services)
        mAdapter.setItemOnclickListenner(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {

                val copy = MultilingualHelper.getCopyWritingString("homepage.allServices.recentlyUsed", "Recently Used")
                if (item.category == copy) {
                    // This tracking event fires only for taps inside the recently-used row.
                    mHomeTracker.trackClick("TNGAPP.HOME.AllServicesMain.RecentUsedBtn")
                }
                // The tap is recorded as a CLICK under the service fatigue key, keyed by the
                // tapped service's contentId.
                CdpDataManager.getInstance()
                    .addFatigueAction(
                        CdpConstants.SERVICE_FATIGUE_KEY,
                        item.services[position].contentId,
                        "CLICK"
                    )
                // The flag is cleared on the shared model object, so the mark stays hidden when
                // the row is rebound.
                item.services[position].isShowCornerMark = false
                val request = ServiceNavigationRequest(
                    item.services[position].name,
                    item.services[position].nameTag,
                    item.services[position].multilingualismId
                )
                ServiceNavigator(activity, mHomeTracker).navigateService(request)
                // The activity handles this event by rebuilding the recently-used row, so the
                // tapped service can appear there.
                EventBus.getDefault().post(ServiceListUpdateEvent())
                HomePageRefresh.setShouldRefreshHomePage(true)

            }
        })
        holder.itemView.findViewById<RecyclerView>(R.id.rv_grid_service).adapter = mAdapter
    }
}
