/*
 * Makes a dialog's window lay out behind the status bar and paints the status bar, transparent by
 * default.
 */
package my.com.dorrevia.common.internal

import android.app.Dialog
import android.graphics.Color
import android.view.View

import androidx.annotation.ColorInt

import my.com.dorrevia.common.util.LogUtils

@Suppress("DEPRECATION")
fun Dialog?.fullScreenStatusBar(@ColorInt statusBarBgColor: Int = Color.TRANSPARENT) {
    val window = this?.window
    // A null dialog or window is logged as an error and the call returns without changes.
    if (this == null || window == null) {
        LogUtils.e(java.lang.IllegalArgumentException("dialog or window is null, dialog = $this"))
        return
    }
    // Assigning the whole value replaces any system UI flags set earlier on this window.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    window.statusBarColor = statusBarBgColor
}
