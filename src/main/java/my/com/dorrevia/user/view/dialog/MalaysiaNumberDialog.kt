/*
 * Shows the Account Recovery error for a number rejected as non-Malaysian, using text from
 * MalaysiaNumberDialogI18n. It reports an exposure when the view is created and a click before
 * dismissing on OK. Each event goes to EventTrack under the spmABC id and to UserCleverTapTracker
 * under pageView.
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
 * Account Recovery 非马来西亚手机号错误弹窗；曝光与点击 OK 时上报埋点，点击 OK 后关闭弹窗。
 */
internal class MalaysiaNumberDialog : BaseImageTipsDialog() {
    /**
     * Always null, so only the explicit EventTrack and CleverTap calls below report events.
     */
    override val tracker: AbsImageTipsDialogTracker? = null
    private val spmABC = "TNGAPP.ERROR_ACCOUNT_RECOVERY.UNHCR_NUMBER_FAIL"
    private val pageView = "unhcrNumFail"

    /**
     * Because this is a getter, each read builds a new MalaysiaNumberDialogI18n and resolves the
     * text again.
     */
    override val i18n: ICommonImageTipsDialogI18n get() = MalaysiaNumberDialogI18n()

    override val imageRes: Int get() = R.drawable.malaysia_mobile_number_icon

    override val layoutMode: Int get() = 2

    override fun onPrimaryBtnClick() {
        // The click id appends .okBtn to spmABC, giving
        // TNGAPP.ERROR_ACCOUNT_RECOVERY.UNHCR_NUMBER_FAIL.okBtn, and ExposureEvent links the click
        // back to the exposure id.
        EventTrack.spmClick(
            this,
            "$spmABC.okBtn",
        ) {
            it.put("ExposureEvent", spmABC)
            it.put("ErrorType", "platform")
        }
        UserCleverTapTracker.errorPageClick(
            pageView,
            "ok",
            "accountRecovery",
        )
        dismiss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a recreated view reports the exposure again.
        EventTrack.spmExpose(this, spmABC)
        UserCleverTapTracker.errorPageView(pageView, "accountRecovery")
    }
}
