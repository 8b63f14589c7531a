/*
 * Reports analytics for the security authentication method selection page, branching on the intent
 * group passed in. When the page is created, the base tracker's create handling runs first. Each
 * known group then fires one CleverTap call and one SPM exposure event against the page. The
 * passkey click sends one SPM click and then one CleverTap call, whatever the group is.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

internal class UserSecAuthMethodSelectionPageTracker(
    private val intentGroup: String,
    page: Any
) : AdvPageTracker(page) {

    override fun onPageCreate() {
        super.onPageCreate()
        // Matching is exact and case-sensitive. Any other group, such as "payments" in lower case,
        // sends no exposure event and no CleverTap call.
        when (intentGroup) {
            "PAYMENTS" -> {
                CleverTapTracker.onPaymentSecAuthSelectionPageExposure()
                EventTrack.spmExpose(
                    EventReportItem(
                        page,
                        "TNGAPP.PAYMENTSAUTH.PAYMENTS_AUTH.Exposure"
                    )
                )
            }
            "LOGIN" -> {
                CleverTapTracker.onLoginSecAuthSelectionPageExposure()
                EventTrack.spmExpose(
                    EventReportItem(
                        page,
                        "TNGAPP.LOGINAUTH.LOGIN_AUTH.Exposure"
                    )
                )
            }
            "OTHERS" -> {
                CleverTapTracker.onOtherSecAuthSelectionPageExposure()
                EventTrack.spmExpose(
                    EventReportItem(
                        page,
                        "TNGAPP.OTHERSAUTH.OTHERS_AUTH.Exposure"
                    )
                )
            }
            else -> {

            }
        }
    }

    fun clickPasskeyItem() {
        // Like the exposure events, this click is reported against page.
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.PASSKEY.PASSKEY_SETTINGS.passkeyBtn"))
        CleverTapTracker.clickPasskeyItem()
    }
}
