/*
 * Reports analytics for two link-device prompts. The rollout prompt has an exposure and a link
 * button, and the not-linked login prompt has an exposure plus update, maybe-later and
 * forgot-password buttons. Each handler builds an EventReportItem from the page and an SPM id and
 * sends it as an exposure or a click. Every handler except forgotPasswordClick then calls the
 * matching CleverTapTracker.SecureTap method. page is passed on without a null check.
 */
package my.com.dorrevia.user.config

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

@StabilityInferred(parameters = 0)
class UserLinkDeviceNowTracker(page: Any) :
    AdvPageTracker(page = page) {

    /**
     * This is the only handler with no CleverTap counterpart; the concatenated id is
     * TNGAPP.LINKDEVICE.NOT_LINKED_LOGIN.forgotPwdBtn.
     */
    fun forgotPasswordClick() {
        EventTrack.spmClick(
            EventReportItem(
                page, "TNGAPP.LINKDEVICE.NOT_LINKED_LOGIN" +
                        ".forgotPwdBtn"
            )
        )
    }

    /**
     * Rollout prompt exposure, paired with the SecureTap rollout view event.
     */
    fun linkDeviceExposure() {
        EventTrack.spmExpose(EventReportItem(page, "TNGAPP.LINKDEVICE.ROLLOUT.Exposure"))
        CleverTapTracker.SecureTap.rollOutLinkDeviceView()
    }

    fun linkDeviceNowClick() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.LINKDEVICE.ROLLOUT.linkBtn"))
        CleverTapTracker.SecureTap.rollOutLinkNowClick()

    }

    fun updateDeviceClick() {
        EventTrack.spmClick(
            EventReportItem(
                page, "TNGAPP.LINKDEVICE.NOT_LINKED_LOGIN" +
                        ".updateBtn"
            )
        )
        CleverTapTracker.SecureTap.updateDeviceNowClick()
    }

    /**
     * Exposure id for the not-linked login prompt, paired with the CleverTap not-linked view
     * event.
     */
    fun updateDeviceExposure() {
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGAPP.LINKDEVICE.NOT_LINKED_LOGIN.Exposure"
            )
        )
        CleverTapTracker.SecureTap.loginDeviceNotLinkedView()
    }

    fun updateDeviceMaybeLaterClick() {
        EventTrack.spmClick(
            EventReportItem(
                page, "TNGAPP.LINKDEVICE.NOT_LINKED_LOGIN" +
                        ".maybeLaterBtn"
            )
        )
        CleverTapTracker.SecureTap.updateDeviceMaybeLaterClick()
    }
}
