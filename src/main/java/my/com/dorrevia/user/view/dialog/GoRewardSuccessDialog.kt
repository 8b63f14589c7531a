/*
 * Shows a bottom sheet that prompts the user to enable notifications. Its primary button opens the
 * preference settings page and closes the sheet. The sheet is forced open to its full height when
 * shown.
 */
package my.com.dorrevia.user.view.dialog

import android.os.Bundle
import android.view.View
import com.alibaba.griver.map.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsBottomSheetDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.user.router.UserRouter

class GoRewardSuccessDialog :BaseImageTipsBottomSheetDialog() {
    override val tracker: AbsImageTipsDialogTracker?
        get() = null
    override val imageRes: Int
        get() = my.com.dorrevia.common.R.drawable.gorewards_enable_notification
    override val i18n: ICommonImageTipsDialogI18n
        get() = GoRewardSuccessCommonImageTipsDialogI18n()

    override fun onPrimaryBtnClick() {
        UserRouter.navigateToPreferenceSettingPage(requireContext())
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws if state has
        // already been saved by the time navigation starts.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This listener replaces any show listener already set on the dialog. The sheet view is
        // looked up only once the dialog is shown. A missing view, or one without a
        // BottomSheetBehavior, throws; the exception is caught and logged, and the sheet keeps its
        // default state.
        dialog?.apply {
            // full expaned
            setOnShowListener { dialogInterface ->
                try {
                    val sheet = findViewById<View>(R.id.design_bottom_sheet)
                    BottomSheetBehavior.from(sheet!!).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                } catch (e: Exception) {
                    LogUtils.e(e, true)
                }
            }
        }
    }

}
