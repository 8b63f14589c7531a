/*
 * Dismisses a Dialog or PopupWindow when the observed lifecycle reaches ON_DESTROY. It holds the
 * window weakly, so the observer does not keep the window alive; a cleared reference or any other
 * type does nothing.
 */
package my.com.dorrevia.ewallet.commonui.toast

import android.app.Dialog
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference

class ToastLifecycleObserver(view: Any) : LifecycleObserver {
    private val viewRef: WeakReference<Any> = WeakReference(view)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        when (val v = viewRef.get()) {
            is Dialog -> v.dismiss()
            is PopupWindow -> v.dismiss()
        }
    }
}
