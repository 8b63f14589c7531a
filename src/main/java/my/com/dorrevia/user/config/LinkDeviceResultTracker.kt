/*
 * Reports events from the link-device result screen. Each method sends one SPM click or exposure
 * through EventTrack, using the page held by AdvPageTracker and a fixed event code. Every method
 * except forgotPasswordClick also fires a matching CleverTapTracker.SecureTap event. The class
 * keeps no state of its own, so the methods can be called in any order.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class LinkDeviceResultTracker(
    page: Any
) : AdvPageTracker(
    page = page
) {

    /**
     * Forgot password button click event
     */
    fun forgotPasswordClick() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.LINKDEVICE.UNABLE.forgotPwdBtn"
            )
        )
    }

    /**
     * Link device failed exposure event
     */
    fun linkDeviceFailedExposure() {
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGAPP.LINKDEVICE.UNABLE.Exposure"
            )
        )
        
        // Sent right after the SPM exposure, so a single failure view is recorded by both
        // trackers.
        CleverTapTracker.SecureTap.linkDeviceUnableView()
    }

    /**
     * Link device success exposure event
     */
    fun linkDeviceSuccessExposure() {
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGAPP.LINKDEVICE.SUCCESS.Exposure"
            )
        )
        
        CleverTapTracker.SecureTap.linkDeviceSuccessView()
    }

    /**
     * Try again button click event
     */
    fun tryAgainClick() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.LINKDEVICE.UNABLE.tryAgainBtn"
            )
        )
        
        // The retry click goes to both trackers, while the forgot-password click above goes only
        // to EventTrack.
        CleverTapTracker.SecureTap.linkDeviceUnableTryAgainClick()
    }
}
