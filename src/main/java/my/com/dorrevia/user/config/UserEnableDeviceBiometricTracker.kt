/*
 * Sends one exposure event to EventTrack, wrapped in an EventReportItem built from the held page
 * and a fixed SPM code, then forwards the same occurrence to CleverTapTracker.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class UserEnableDeviceBiometricTracker (val page: Any){

    fun onDeviceBioSuccessToastExpose() {
        EventTrack.spmExpose(EventReportItem(page, "TNGAPP.DEVICEBIO.DEVICE_BIO_ACTIVATED_SETTINGS.Exposure"))
        CleverTapTracker.onDeviceBioSuccessToastExpose()
    }
}
