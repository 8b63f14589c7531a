/*
 * Reports events from the link-device settings screen, split by whether a device is already
 * linked. Each method sends one SPM exposure or click through EventTrack, using the page held by
 * AdvPageTracker, and then fires the matching CleverTapTracker.SecureTap event. The class holds no
 * state of its own, so callers choose the no-device or device-linked method to match what the
 * screen shows.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class LinkDeviceTracker(
    page: Any
) : AdvPageTracker(
    page = page
) {

    /**
     * No device linked scenario exposure event
     */
    fun noDeviceLinkedLandingExposure() {
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGAPP.LINKDEVICE.SETTINGS_NO_DEVICE_LINKED.Exposure"
            )
        )
        
        CleverTapTracker.SecureTap.noDeviceLinkedSettingsView()
    }

    /**
     * Device linked scenario exposure event
     */
    fun deviceLinkedLandingExposure() {
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGAPP.LINKDEVICE.SETTINGS_DEVICE_LINKED.Exposure"
            )
        )
        
        CleverTapTracker.SecureTap.deviceLinkedSettingsView()
    }

    /**
     * No device linked scenario click event
     */
    fun linkDeviceClick() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.LINKDEVICE.SETTINGS_NO_DEVICE_LINKED.linkBtn"
            )
        )
        
        CleverTapTracker.SecureTap.noDeviceLinkedSettingsLinkDeviceClick()
    }

    /**
     * Device linked scenario update device click event
     */
    fun updateDeviceClick() {
        // This uses the same linkBtn suffix as linkDeviceClick, so in SPM the two clicks differ
        // only by the SETTINGS_DEVICE_LINKED prefix. CleverTapTracker.SecureTap, however, records
        // them as separate events.
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.LINKDEVICE.SETTINGS_DEVICE_LINKED.linkBtn"
            )
        )
        
        CleverTapTracker.SecureTap.deviceLinkedSettingsUpdateDeviceClick()
    }
}
