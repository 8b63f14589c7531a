/*
 * Reports exposure and clicks of the GoFinance homepage section under the GOFINANCE_HOMEPAGE page.
 * Each click sends an spm exposure with a button-specific code and then a CleverTap "click" push
 * with appModule "homepage" and clickType "button".
 */
package my.com.dorrevia.home.control.tracker

import my.com.dorrevia.common.aliservice.amcs.homepageGofinanceRepositionSwitch
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class GoFinanceSectionTracker() {
    private val page = "GOFINANCE_HOMEPAGE"
    private val appModule = "homepage"


    fun onExpose() {
        // The reposition switch is read on each call. When it returns true, the exposure code gets
        // the ".bottomFold" suffix.
        val exposureEvent: String = when {
            homepageGofinanceRepositionSwitch() -> "TNGAPP.HOMEPAGE.GOFINANCE_HOMEPAGE.bottomFold"
            else -> "TNGAPP.HOMEPAGE.GOFINANCE_HOMEPAGE"
        }

        EventTrack.spmExpose(EventReportItem(page, exposureEvent))
    }

    fun onOpenClick() {
        val exposureEvent = "TNGAPP.HOMEPAGE.GOFINANCE_HOMEPAGE.OpenBtn"
        EventTrack.spmExpose(EventReportItem(page, exposureEvent))
        val eventParamsClevertap: MutableMap<String, String> = hashMapOf(
            "appModule" to appModule,
            "clickType" to "button",
            "clickName" to "gofinanceOpenBtn"
        )

        CleverTapTracker.push("click", eventParamsClevertap)
    }

    fun onTileClick(serviceId: String) {
        // serviceId is inserted as given. For example, "loan" yields
        // TNGAPP.HOMEPAGE.GOFINANCE_HOMEPAGE.loanBtn here and clickName "loanBtn" below.
        val exposureEvent = "TNGAPP.HOMEPAGE.GOFINANCE_HOMEPAGE.${serviceId}Btn"
        EventTrack.spmExpose(EventReportItem(page, exposureEvent))
        val eventParamsClevertap: MutableMap<String, String> = hashMapOf(
            "appModule" to appModule,
            "clickType" to "button",
            "clickName" to "${serviceId}Btn"
        )

        CleverTapTracker.push("click", eventParamsClevertap)
    }
}
