/*
 * Base full-screen dialog for coach marks. onCreate applies a frameless style from getStyle.
 * onViewCreated then lets the window draw behind the status bar and tints the bar with
 * getStatusBarColor. Subclasses override the three open hooks to change the style, the bar colour,
 * or whether a dialog restored from saved state closes itself.
 */
package my.com.dorrevia.common.coachmark

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import my.com.dorrevia.common.R
import my.com.dorrevia.common.view.BaseDialogFragment

const val COACH_MARK_STATUS_BAR_COLOR_WHITE = -8355446

const val COACH_MARK_STATUS_BAR_COLOR_DARK_BLUE = -16767924

const val COACH_MARK_STATUS_BAR_COLOR_BLUE = -16567700

abstract class BaseCoachMarkDialog(@LayoutRes layoutResId: Int = 0) : BaseDialogFragment(layoutResId) {

    /**
     * API 30 and later use setDecorFitsSystemWindows(false); older versions use the
     * fullscreen-layout flag. Either way, content lays out under the status bar, which is then
     * coloured.
     */
    private fun compatStatusBar() {
        dialog?.run {
            window?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    setDecorFitsSystemWindows(false)
                } else {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                statusBarColor = this@BaseCoachMarkDialog.getStatusBarColor()
            }
        }
    }

    @StyleRes
    protected open fun getStyle(): Int {
        return R.style.Common_Dialog_FullScreen_CoachMark
    }

    @ColorInt
    protected open fun getStatusBarColor(): Int {
        return COACH_MARK_STATUS_BAR_COLOR_WHITE
    }

    protected open fun shouldDismissWhenRecreate(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null savedInstanceState means the dialog is being recreated, for example after a
        // configuration change. By default it dismisses at once, and the return skips setStyle for
        // a dialog that is going away.
        if (savedInstanceState != null && shouldDismissWhenRecreate()) {
            dismiss()
            return
        }
        // Called in onCreate so the style is in place before the dialog object is built.
        setStyle(STYLE_NO_FRAME, getStyle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        compatStatusBar()
    }
}
