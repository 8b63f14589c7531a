package my.com.dorrevia.ewallet.library.utils

import android.app.Dialog
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyBordUtil {

    /**
     * Hides the soft keyboard shown for the dialog, then dismisses the dialog; a null dialog does
     * nothing.
     */
    @JvmStatic
    fun closeKeyBordAndDialog(dialog: Dialog?) {
        if (dialog == null) return
        val view = dialog.currentFocus ?: dialog.window?.decorView
        if (view != null) {
            val inputMethodManager = dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
        dialog.dismiss()
    }
}
