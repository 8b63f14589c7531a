/*
 * Runnable posted with a delay that dismisses a weakly held Dialog or PopupWindow. A cleared
 * reference or any other type is ignored.
 */
package my.com.dorrevia.ewallet.commonui.toast

import android.app.Dialog
import android.widget.PopupWindow
import java.lang.ref.WeakReference

class ToastRunnable(view: Any) : Runnable {
    private val viewRef: WeakReference<Any> = WeakReference(view)

    override fun run() {
        when (val v = viewRef.get()) {
            is Dialog -> v.dismiss()
            is PopupWindow -> v.dismiss()
        }
    }
}
