/*
 * Reports the reload risk-lock page to two analytics sinks. An SPM event goes through EventTrack
 * under the page name given in the constructor, and a CleverTap event follows with a fixed module
 * and view name. On exposure, the view name itself is the CleverTap event name, while a close tap
 * sends a generic click event that describes the button.
 */
package my.com.dorrevia.funding.reload

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.contingency.CommonISingleImgPageTracker

class TopupPayRiskTracker(
    private val page: String
) : CommonISingleImgPageTracker() {

    private val ctView = "reloadUnsuccessfulLockRiskView"
    private val ctModule = "riskInfocodeMessage"

    override fun onCloseBtnClicked() {
        EventTrack.spmClick(
            page, "TNGAPP,RELOAD,RISK_RELOAD_LIMIT_LOCK,closeBtn"
        )
        CleverTapTracker.push(
            "click",
            mapOf(
                "appModule" to ctModule,
                "pageView" to ctView,
                "clickType" to "button",
                "clickName" to "close",
                "pageType" to "native"
            )
        )
    }

    override fun onCreateTracker() {
        EventTrack.spmExpose(
            page, "TNGAPP,RELOAD,RISK_RELOAD_LIMIT_LOCK,Exposure"
        )
        CleverTapTracker.push(
            ctView, mapOf(
                "appModule" to ctModule,
                "pageType" to "native",
                "pageView" to ctView
            )
        )
    }
}
