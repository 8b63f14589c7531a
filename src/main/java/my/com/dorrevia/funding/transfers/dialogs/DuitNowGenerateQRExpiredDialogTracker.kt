/*
 * Adds CleverTap events to the image-tips dialog tracker for the expired DuitNow QR dialog: one
 * when the dialog is created, one on the try-again button.
 */
package my.com.dorrevia.funding.transfers.dialogs

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

/**
 * DuitNow转账生成二维码过期 弹框埋点
 */
class DuitNowGenerateQRExpiredDialogTracker(page: Any) : AbsImageTipsDialogTracker(page) {

    override fun onPageCreate() {
        super.onPageCreate()
        CleverTapTracker.TransferPage.duitnowP2pQrExpiredExposure()
    }

    /**
     * super is not called, so the base class's primary-click handling is replaced by this event.
     */
    override fun onPrimaryBtnClick() {
        CleverTapTracker.TransferPage.duitnowP2pQrExpiredTryAgain()
    }
}
