/*
 * Opens the ASNB web page and reports where the launch came from to two trackers. launch needs at
 * least two path segments and falls back to the top activity when none is given. It opens
 * AppUrls.ASNB_URL through WebViewMicroApp with the container title colour parameters, then hands
 * the "from" param to tracker. tracker maps each known source to names for an SPM click event and
 * a home-page CT click; any other source reports nothing.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.collection.ArrayMap
import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.AppEntryPoint
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.ewallet.AppUrls

@StabilityInferred(parameters = 0)

class ASNBMicroApp : BaseMicroAppImp() {
    override fun launch(
        activity: Activity?,
        list: List<String>,
        params: Map<String, String>,
    ) {
        // Fewer than two path segments means the route is incomplete, so nothing opens and nothing
        // is tracked.
        if (list.size < 2) return
        var from: String? = ""

        var curAc = activity
        if (curAc == null) {
            // curAc can still be null after this fallback and is passed on unchanged.
            curAc = AppEntryPoint.getInstance().getTopActivity()
        }

        from = params["from"]

        // The page is opened before any tracking runs, so a tracking failure cannot stop the
        // navigation.
        WebViewMicroApp.splicingContainerTitleColorParameters(curAc, AppUrls.ASNB_URL)

        tracker(from, curAc)
    }

    @VisibleForTesting
    fun tracker(
        from: String?,
        context: Activity?,
    ) {
        @Suppress("KotlinConstantConditions")
        if (from.isNullOrEmpty()) {
            return
        }

        // Only these three sources are reported; for example, from="search" returns here with no
        // event sent.
        if (from != "highlight" && from != "IconTile" && from != "IconDrawer") return
        var pageName = ""
        var actionName = ""
        var ctPage = ""
        var ctActionName = ""
        // Example: "IconTile" gives page HOMEPAGE, action "TNGAPP.HOME.HOMEPAGE.IconTile", CT page
        // "fund" and CT action "icon"; "IconDrawer" gives the same page with the IconDrawer action
        // and "iconDrawer".
        when (from) {
            "highlight" -> {
                pageName = "HIGHLIGHTS_BANNER"
                actionName = "TNGAPP.HOME.HIGHLIGHTS_BANNER"
                ctPage = "highlightsBanner"
                ctActionName = "banner"
            }
            "IconTile", "IconDrawer" -> {
                pageName = "HOMEPAGE"
                actionName = if (from == "IconTile") "TNGAPP.HOME.HOMEPAGE.IconTile" else "TNGAPP.HOME.HOMEPAGE.IconDrawer"
                ctPage = "fund"
                ctActionName = if (from == "IconTile") "icon" else "iconDrawer"
            }
        }

        //事件埋点
        val extParams = ArrayMap<String, String>()
        extParams["page"] = pageName
        // The raw source string is sent as the position, next to the mapped page name.
        extParams["position"] = from
        val eventReportItem = EventReportItem(context, actionName, "", extParams)
        EventTrack.spmClick(eventReportItem)

        //CT埋点
        HomePageCTTracker.asnbClick(ctPage, ctActionName)
    }
}
