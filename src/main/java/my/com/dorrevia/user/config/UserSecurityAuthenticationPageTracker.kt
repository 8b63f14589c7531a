/*
 * After the base tracker's create handling, reports the main security authentication page exposure
 * once: first as an SPM exposure event against the page, then as a CleverTap call.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

internal class UserSecurityAuthenticationPageTracker(page: Any) :
    AdvPageTracker(page) {
    override fun onPageCreate() {
        super.onPageCreate()
        EventTrack.spmExpose(EventReportItem(page, "TNGAPP.SECURITYAUTH.SECURITY_AUTH_MAIN.Exposure"))
        CleverTapTracker.onSecurityAuthenticationPageExposure()
    }
}
