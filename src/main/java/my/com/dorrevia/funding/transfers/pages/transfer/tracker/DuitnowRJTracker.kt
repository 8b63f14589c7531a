/*
 * Reports analytics for a failed DuitNow transfer page through two channels: EventTrack SPM events
 * keyed by the given page, and CleverTapTracker pushes. It overrides two hooks of
 * CommonISingleImgPageTracker. Each hook fires events for both the generic DuitNow failure and the
 * risk-limit lock view, so one failure screen is recorded under both.
 */
package my.com.dorrevia.funding.transfers.pages.transfer.tracker

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.contingency.CommonISingleImgPageTracker

/**
 * 失败页面埋点管理类
 */
@StabilityInferred(parameters = 0)
class DuitnowRJTracker(private val referenceNo: String?, private val page: String) :
    CommonISingleImgPageTracker() {

    /**
     * Used by both the close click and the creation event, so the CleverTap page view name matches
     * in both.
     */
    private val ctPageViewRisk = "transferUnsuccessfulLockRiskView"
    private val ctAppModule = "riskInfocodeMessage"

    override fun onCloseBtnClicked() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.DUITNOW.FAIL.CancelBtn"
            )
        )
        // This second click event uses commas instead of dots in its ID and is sent on every
        // close, right after the first one.
        EventTrack.spmClick(
            page,
            "TNGAPP,TRANSFER,RISKTRANSFER_LIMIT_LOCK,closeBtn,click"
        )

        CleverTapTracker.push(
            "click",
            mapOf(
                "appModule" to ctAppModule,
                "pageView" to ctPageViewRisk,
                "clickType" to "button",
                "clickName" to "close",
                "pageType" to "native"
            )
        )
    }

    override fun onCreateTracker() {
        // referenceNo comes from the constructor and may be null, so it goes through toValidString
        // before it is put in the map.
        CleverTapTracker.push(
            "DuitNowPTAFail",
            mapOf(
                "appModule" to "DuitNow",
                "pageView" to "DuitNowPTAFail",
                "TrxRefNo" to referenceNo.toValidString(),
                "TrxStatus" to "Failed"
            )
        )

        CleverTapTracker.push(
            ctPageViewRisk,
            mapOf(
                "appModule" to ctAppModule,
                "pageType" to "native",
                "pageView" to ctPageViewRisk
            )
        )

        // Two SPM exposures are sent per creation, one for the DuitNow failure and one for the
        // risk-limit lock, both under the same page.
        EventTrack.spmExpose(
            page,
            "TNGAPP.DUITNOW.FAIL"
        )
        EventTrack.spmExpose(
            page,
            "TNGAPP.TRANSFER.RISK_TRANSFER_LIMIT_LOCK.Exposure"
        )
    }
}
