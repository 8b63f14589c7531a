/*
 * Tracks the passkey settings page through AdvPageTracker, which is given the page exposure id,
 * and copies each event to CleverTap. Every method sends the SPM event first and then the matching
 * CleverTap event.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class PasskeySettingTracker(page: Any) : AdvPageTracker(page, exposureSpmId = "TNGAPP.PASSKEY.PASSKEY_SETTINGS.Exposure") {
    fun clickFaq() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.PASSKEY.PASSKEY_FAQ.faqBtn"))

        CleverTapTracker.PasskeySettingTracker.passkeySettingClickFaq()
    }

    override fun onPageCreate() {
        // The super call keeps the base page-create handling, so without it only the CleverTap
        // event would be sent.
        super.onPageCreate()

        CleverTapTracker.PasskeySettingTracker.passkeySettingPageExposure()
    }

    fun clickCreatePasskey() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.PASSKEY.CREATE_PASSKEY.createPasskeyBtn"))

        CleverTapTracker.PasskeySettingTracker.passkeySettingClickCreatePasskey()
    }

}
