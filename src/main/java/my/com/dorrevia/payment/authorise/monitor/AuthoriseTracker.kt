/*
 * Records analytics events for the mini-program authorisation page. Each handler pushes a "click"
 * or exposure event to CleverTapTracker. The agree and exposure handlers also send an SPM event
 * through EventTrack and notify BranchMiniProgramTracker, passing the mini-program id. The SPM
 * events are skipped when the inherited page is null, but the CleverTap and Branch calls still
 * run. The SPM ids come from the companion constants, and PAGE is also passed twice to
 * PageTracker.
 */
package my.com.dorrevia.payment.authorise.monitor

import androidx.collection.ArrayMap
import my.com.dorrevia.common.aliservice.eventtrack.BranchMiniProgramTracker
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker

class AuthoriseTracker(page: Any?) : PageTracker(page, PAGE, PAGE) {

    /**
     * mpId is sent under two keys: "miniprogramID" in the SPM appData and "merchantId" in the
     * CleverTap map.
     */
    fun onAgreeClick(mpId: String) {
        page?.let {
            EventTrack.spmClick(
                EventReportItem(
                    it,
                    AGREE_CLICK,
                    appData = hashMapOf<String, String>().apply {
                        put("miniprogramID", mpId)
                    }
                )
            )
        }
        CleverTapTracker.push(
            "click",
            ArrayMap<String, String>().apply {
                put("appModule", CT_AUTHORISE_APP_MODULE)
                // Unlike the other click handlers, this event uses the literal "getAuth" as
                // pageView rather than CT_AUTHORISE_PAGE_VIEW, and it sends no clickType.
                put("pageView", "getAuth")
                put("clickName", "Agree")
                put("merchantId", mpId)
            }
        )
        BranchMiniProgramTracker.getInstance().onAuthPageAgreeClick(mpId)
    }

    fun onTncClick() {
        CleverTapTracker.push(
            "click",
            mapOf(
                "appModule" to CT_AUTHORISE_APP_MODULE,
                "pageView" to CT_AUTHORISE_PAGE_VIEW,
                "clickType" to CT_AUTHORISE_CLICK_TYPE_HYPERLINK,
                "clickName" to CT_AUTHORISE_CLICK_TNC,
                )
        )
    }

    fun onBackClick() {
        CleverTapTracker.push(
            "click",
            mapOf(
                "appModule" to CT_AUTHORISE_APP_MODULE,
                "pageView" to CT_AUTHORISE_PAGE_VIEW,
                "clickType" to CT_AUTHORISE_CLICK_TYPE_ICON,
                "clickName" to CT_AUTHORISE_CLICK_BACK,
            )
        )
    }

    fun onCheckboxClick() {
        CleverTapTracker.push(
            "click",
            mapOf(
                "appModule" to CT_AUTHORISE_APP_MODULE,
                "pageView" to CT_AUTHORISE_PAGE_VIEW,
                "clickType" to CT_AUTHORISE_CLICK_TYPE_CHECKBOX,
                "clickName" to CT_AUTHORISE_CLICK_CHECKBOX,
            )
        )
    }

    /**
     * The SPM exposure uses PAGE itself as its id, while the CleverTap event "getAuthExposure"
     * carries mpId as expName.
     */
    fun onExposure(mpId: String) {
        page?.let {
            EventTrack.spmExpose(
            EventReportItem(
                it,
                PAGE,
                appData = hashMapOf<String, String>().apply {
                    put("miniprogramID", mpId)
                }
            )
        )}
        CleverTapTracker.push(
            "getAuthExposure",
            ArrayMap<String, String>().apply {
                put("appModule", CT_AUTHORISE_APP_MODULE)
                put("pageView", "getAuth")
                put("expName", mpId)
            }
        )
        BranchMiniProgramTracker.getInstance().onAuthPageExpose(mpId)
    }

    companion object SpmId {
        private const val PAGE = "TNGAPP.ACL.OAuthService.showAuthPage"
        /**
         * Built by appending to PAGE, giving "TNGAPP.ACL.OAuthService.showAuthPage.AgreeBtn".
         */
        private const val AGREE_CLICK = "$PAGE.AgreeBtn"
    }
}
