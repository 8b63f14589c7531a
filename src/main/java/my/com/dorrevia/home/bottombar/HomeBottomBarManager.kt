/*
 * HomeBottomBarManager connects the tab list from HomeBottomBarAmcsCenter to a
 * BottomNavigationView and reacts to BottomBarEvent values. SHOW sets the view up once. REFRESH
 * updates titles and merges corner marks. HIDE hides the bar and dismisses coach marks. VIEWINFO
 * does nothing. By default the list is the center's shared mutable list, so a rebuild there
 * changes what this manager indexes.
 */
package my.com.dorrevia.home.bottombar

import android.view.View
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.home.api.bottombar.BottomBarEvent
import my.com.dorrevia.home.viewmodel.HomeListActivityViewModel
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

class HomeBottomBarManager(
    private val tracker: BottomBarTracker = BottomBarTracker(),
    val bottomBarItems: List<TabItem> = HomeBottomBarAmcsCenter.getBottomBarTabs()
) {

    /**
     * 初始化bottomBar，已在显示时不重复初始化
     */
    private fun initBottomBar(
        bottomNavigationView: BottomNavigationView,
        activity:FragmentActivity,
        clickCallback: ((position: Int, data: TabItem?) -> Unit)? = null
    ) {
        // VISIBLE is taken as the sign that setup already ran, so a repeated SHOW neither rebinds
        // the listener nor tracks exposure again.
        if (bottomNavigationView.visibility == View.VISIBLE) {
            return
        }
        //初始化
        bottomNavigationView.init(bottomBarItems, activity)
        if (bottomBarItems.isNotEmpty()) {
            //曝光
            tracker.trackExposure()
        }
        // Home and NearMe tabs return true without navigating and leave handling to the callback.
        // Other tabs dispatch their deeplink and return the dispatcher's result. The click is
        // tracked in every case.
        bottomNavigationView.bindItemSelectedListener { position: Int ->
            val data = bottomBarItems[position]
            when (data.id) {
                NearMeTab.id, HomeTab.id -> {
                    clickCallback?.invoke(position,data)
                    true
                }
                else -> {
                    val dis = URIDispatcherImp.dispatchURI(activity, data.deeplink)
                    clickCallback?.invoke(position,data)
                    dis
                }
            }.also {
                //点击埋点
                tracker.trackClickTab(data)
            }
        }
    }

    /**
     * 将冠顶标和bottombar item融合,处理角标显示
     */
    private fun matchingCornerMark(cornerMarks: List<CdpCornerMark?>) {
        // A null mark is skipped, and an empty list leaves existing marks untouched.
        if (cornerMarks.isNotEmpty()) {
            bottomBarItems.forEach { t ->
                cornerMarks.forEach {
                    if (it != null && it.name == t.id) {
                        t.cornerMark = it
                    }
                }
            }
        }
    }

    fun init(
        bottomNavigationView: BottomNavigationView,
        bottomBarEvent: BottomBarEvent,
        activityViewModel: HomeListActivityViewModel,
        activity:FragmentActivity
        , clickCallback: ((position: Int, data: TabItem?) -> Unit)? = null
    ) {
        when (bottomBarEvent) {
            BottomBarEvent.SHOW -> {
                //显示bottomBar
                this.initBottomBar(
                    bottomNavigationView,
                    activity,clickCallback
                )
            }
            is BottomBarEvent.REFRESH -> {
                bottomNavigationView.refreshTitles()
                //融合冠顶标和bottombar item
                matchingCornerMark(bottomBarEvent.cornerMarks)
                bottomNavigationView.showCornerMark()
            }
            is BottomBarEvent.HIDE -> {
                // GONE also makes the next SHOW run initBottomBar again.
                bottomNavigationView.visibility = View.GONE
                bottomNavigationView.dismissCoachMarkOnly()
            }
            is BottomBarEvent.VIEWINFO -> {
            }
        }
    }

    fun trackMiddleScanPayExposure() {
        // Tracked only when the scan tab exists and the UX cache flag is true.
        if (HomeBottomBarAmcsCenter.bottomNaviScanEnable()) {
            this.tracker.trackMiddleScanPayExposure(this.bottomBarItems)
        }
    }

    fun updateSelect(bottomNavigationView: BottomNavigationView, position: Int) {
        bottomNavigationView.updateSelect(position)
    }

}
