/*
 * Reports analytics for the suspended-account dialog. Each hook sends one SPM event built from the
 * page and SPM_BASE, and one CleverTap event. Every CleverTap event shares the same appModule,
 * pageType, pageView and errorType values. Page creation sends the exposure, the primary button
 * sends the close click, and onInvestigationClick is invoked from the link in
 * AccountSuspendedErrorState.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class AccountSuspendedTracker(page: Any): AbsImageTipsDialogTracker(page) {
    companion object{
        /**
         * These values go into every CleverTap map below, so changing one alters all three events
         * together.
         */
        private const val APP_MODULE_LOGIN = "login"
        private const val PAGE_VIEW = "accountSuspendedFail"
        private const val TAG_ERROR_PAGE_VIEW = "errorPageView"
        private const val ERROR_TYPE = "risk"
        private const val TAG_ERROR_CLICK = "errorClick"
        private const val CLICK_NAME_CLOSE = "close"

        /**
         * Click ids append a suffix to this base. For example, the close click reports
         * "TNGAPP.ERROR_LOGIN.ACCOUNT_SUSPENDED_FAIL.closeBtn".
         */
        private const val SPM_BASE = "TNGAPP.ERROR_LOGIN.ACCOUNT_SUSPENDED_FAIL"
        private const val CLICK_NAME_SUBMIT_REQUEST = "submitRequest"
    }
    override fun onPageCreate() {
        // The base class's page-creation behaviour runs first, before this class sends its own
        // exposure events.
        super.onPageCreate()
        // SPM曝光
        EventTrack.spmExpose(EventReportItem(page, SPM_BASE))
        // CleverTap曝光
        CleverTapTracker.push(
            TAG_ERROR_PAGE_VIEW, mapOf(
                "appModule" to APP_MODULE_LOGIN,
                "pageType" to "native",
                "pageView" to PAGE_VIEW,
                "errorType" to ERROR_TYPE
            )
        )
    }

    /**
     * 点击关闭按钮
     */
    override fun onPrimaryBtnClick() {
        // SPM点击
        EventTrack.spmClick(EventReportItem(page, "${SPM_BASE}.closeBtn"))
        // CleverTap点击
        CleverTapTracker.push(
            TAG_ERROR_CLICK, mapOf(
                "appModule" to APP_MODULE_LOGIN,
                "clickType" to "button",
                "clickName" to CLICK_NAME_CLOSE,
                "pageType" to "native",
                "pageView" to PAGE_VIEW,
                "errorType" to ERROR_TYPE
            )
        )
    }

    /**
     * 点击详细信息
     */
    fun onInvestigationClick() {
        // SPM点击
        EventTrack.spmClick(EventReportItem(page, "${SPM_BASE}.requestInvestigrationBtn"))
        // CleverTap点击
        CleverTapTracker.push(
            TAG_ERROR_CLICK, mapOf(
                "appModule" to APP_MODULE_LOGIN,
                "clickType" to "textLink",
                "clickName" to CLICK_NAME_SUBMIT_REQUEST,
                "pageType" to "native",
                "pageView" to PAGE_VIEW,
                "errorType" to ERROR_TYPE
            )
        )
    }
}
