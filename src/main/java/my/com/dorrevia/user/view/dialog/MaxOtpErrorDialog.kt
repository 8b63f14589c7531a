/*
 * Shows the Account Recovery error for reaching the OTP limit, using text from
 * MaxOtpCommonImageTipsDialogI18n. It reports an exposure when the view is created and a click
 * before dismissing on close. Both events go to EventTrack and UserCleverTapTracker, and each is
 * tagged with the risk error type.
 */
package my.com.dorrevia.user.view.dialog

import android.os.Bundle
import android.view.View
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.UserCleverTapTracker

/**
 * Account Recovery 中 OTP 次数达到上限的错误弹窗；曝光与点击关闭时按 "risk" 错误类型上报埋点。
 *
 * `getTracker()` 返回 null，不使用弹窗自带的 tracker。
 */
internal class MaxOtpErrorDialog : BaseImageTipsDialog() {
    private val spmABC = "TNGAPP.ERROR_ACCOUNT_RECOVERY.MAX_OTP_FAIL"
    private val pageView = "maxOtpFail"

    /**
     * Because this is a getter, a new instance is built on each read.
     */
    override val i18n: ICommonImageTipsDialogI18n get() = MaxOtpCommonImageTipsDialogI18n()

    override val imageRes: Int get() = R.drawable.pin_otp_icon

    override val layoutMode: Int get() = 1

    override val tracker: AbsImageTipsDialogTracker? get() = null

    override fun onPrimaryBtnClick() {
        // The click id is TNGAPP.ERROR_ACCOUNT_RECOVERY.MAX_OTP_FAIL.closeBtn, and ExposureEvent
        // ties it to the exposure reported in onViewCreated.
        EventTrack.spmClick(
            this,
            "$spmABC.closeBtn",
        ) {
            it.put("ExposureEvent", spmABC)
            it.put("ErrorType", "risk")
        }
        UserCleverTapTracker.errorPageClick(
            pageView,
            "close",
            "accountRecovery",
            errorType = "risk",
        )
        dismiss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Fires on every view creation, including after recreation.
        EventTrack.spmExpose(this, spmABC)
        UserCleverTapTracker.errorPageView(pageView, "accountRecovery", errorType = "risk")
    }
}
