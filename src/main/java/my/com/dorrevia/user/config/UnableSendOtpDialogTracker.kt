/*
 * Sets the dialog's exposure id through the parent and pushes a CleverTap dialog view when the
 * page starts.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

private const val PAGE = "TNGAPP.AMENDMENT.accRecoveryEmailOtpScrn.ResendMax"

class UnableSendOtpDialogTracker(page: Any) :
    AbsImageTipsDialogTracker(page, exposureSpmId = PAGE) {

    override fun onPageStart() {
        UserCleverTapTracker.unableSendOtpDialogView()
    }

    override fun onPrimaryBtnClick() {

    }
}
