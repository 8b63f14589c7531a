/*
 * Tracks the failure dialog shown when the device is not the linked one, reporting its view,
 * update-device and close events to EventTrack and CleverTap.
 */
package my.com.dorrevia.common.aliservice.verifier.product.totp.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class SecureTapPayFailedUpdateDeviceTracker(page: Any) : BaseSecureTapPayFailedTracker(page) {


    // 跳转到安全设备字样连接页面
    override fun linkDeviceClick() {
        // Unlike the link-now tracker, click events are reported against this tracker's own page.
        EventTrack.spmClick(EventReportItem(page,
                "TNGAPP.SECURETAP.DEVICE_NOT_LINKED_FAIL.updateDeviceBtn"))
        CleverTapTracker.SecureTap.actionFailSecureTapNotLinkedDeviceUpdateDeviceClick()
    }

    //关闭弹窗
    override fun closeClick() {
        EventTrack.spmClick(EventReportItem(page,
                "TNGAPP.SECURETAP.DEVICE_NOT_LINKED_FAIL.closeBtn"))
        CleverTapTracker.SecureTap.actionFailSecureTapNotLinkedDeviceCloseClick()
    }

    /**
     * Runs the base page setup, then records one view of the not-linked dialog on both trackers
     * each time the page is created.
     */
    override fun onPageCreate() {
        super.onPageCreate()
        EventTrack.spmExpose(EventReportItem(page,
                "TNGAPP.SECURETAP.DEVICE_NOT_LINKED_FAIL.Exposure"))
        CleverTapTracker.SecureTap.actionFailSecureTapNotLinkedDeviceView()
    }
}
