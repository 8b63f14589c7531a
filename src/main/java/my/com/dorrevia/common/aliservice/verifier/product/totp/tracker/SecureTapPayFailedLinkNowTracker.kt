/*
 * Tracks the failure dialog shown when no device is linked, reporting its view, link-device and
 * close events to EventTrack and CleverTap.
 */
package my.com.dorrevia.common.aliservice.verifier.product.totp.tracker

import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class SecureTapPayFailedLinkNowTracker(page: Any) : BaseSecureTapPayFailedTracker(page) {
    // 跳转到安全设备字样连接页面
    override fun linkDeviceClick() {
        // Reports against the current top activity rather than this tracker's page, so the event
        // is tied to whichever screen is in front when the button is clicked.
        EventTrack.spmClick(EventReportItem(TopActivityProvider.getInstance().getTopActivity(),
                "TNGAPP.SECURETAP.NO_DEVICE_LINKED_FAIL.linkDeviceBtn"))
        CleverTapTracker.SecureTap.actionFailSecureTapNoLinkDeviceLinkDeviceClick()
    }

    // 关闭新设备字样弹窗
    override fun closeClick() {
        // Uses the top activity too, matching linkDeviceClick.
        EventTrack.spmClick(EventReportItem(TopActivityProvider.getInstance().getTopActivity(),
                "TNGAPP.SECURETAP.NO_DEVICE_LINKED_FAIL.closeBtn"))
        CleverTapTracker.SecureTap.actionFailSecureTapNoLinkDeviceCloseClick()
    }

    /**
     * Calls the base setup first, then records one exposure of the no-device dialog on both
     * trackers each time the page is created.
     */
    override fun onPageCreate() {
        super.onPageCreate()
        EventTrack.spmExpose(EventReportItem(page,
                "TNGAPP.SECURETAP.NO_DEVICE_LINKED_FAIL.Exposure"))
        CleverTapTracker.SecureTap.actionFailSecureTapNoLinkDeviceView()
    }
}
