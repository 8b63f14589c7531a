package my.com.dorrevia.ewallet.library.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * Soft keyboard helpers: hides it, and tells a listener when it shows or hides, judged from how
 * much of the window the visible frame leaves (more than a quarter covered counts as shown).
 */
object KeyboardVisibilityDetector {

    interface KeyBoardListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Listens while the activity's window lives; a null activity is ignored. */
    @JvmStatic
    fun attachListener(activity: Activity?, listener: KeyBoardListener) {
        val root = activity?.window?.decorView ?: return
        var shown = false
        root.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            val keyboardHeight = root.rootView.height - frame.bottom
            val nowShown = keyboardHeight > root.rootView.height / 4
            if (nowShown != shown) {
                shown = nowShown
                if (nowShown) listener.keyBoardShow(keyboardHeight) else listener.keyBoardHide(keyboardHeight)
            }
        })
    }
}
