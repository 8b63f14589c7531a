/*
 * Tracks the mobile-number-in-use dialog. Starting it sends the CleverTap view event, while the
 * primary button only writes a log line and reports nothing.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.util.LogUtils

class MobileNumRegisteredDialogTracker(page: Any) :
    AbsImageTipsDialogTracker(page, exposureSpmId = "TNGAPP.ACCOUNTRECOVERY.mobileNumberInUseView.Exposure") {
    override fun onPageStart() {
        // CleverTap
        UserCleverTapTracker.mobileNumberInUseView()
    }

    override fun onPrimaryBtnClick() {
        LogUtils.i("onPrimaryBtnClick")
    }
}
