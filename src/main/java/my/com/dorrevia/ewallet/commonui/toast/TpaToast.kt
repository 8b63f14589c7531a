/*
 * Shows a message as a full-width PopupWindow on the activity's content view and closes it after
 * 2000 ms with show or 3500 ms with showLong. A posted ToastRunnable dismisses it, and so does a
 * ToastLifecycleObserver on ON_DESTROY when the activity is a ComponentActivity.
 */
package my.com.dorrevia.ewallet.commonui.toast

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.ewallet.library.ui.R

internal object TpaToast {

    private const val LENGTH_SHORT = 2000L
    private const val LENGTH_LONG = 3500L

    fun show(activity: Activity?, msg: String) {
        show(activity, msg, LENGTH_SHORT)
    }

    fun showLong(activity: Activity?, msg: String) {
        show(activity, msg, LENGTH_LONG)
    }

    @SuppressLint("InflateParams")
    private fun show(activity: Activity?, message: String, showLength: Long) {
        if (activity == null || activity.isFinishing) {
            return
        }
        val inflater = activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.tpa_toast_view, null)
        view.findViewById<FontTextView>(R.id.tv_tpa_toast).text = message

        // The last argument, focusable = false, keeps input focus with the activity.
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        // The content view serves as the anchor that supplies the window token. FILL_HORIZONTAL
        // with zero offsets stretches the popup across the width.
        popupWindow.showAtLocation(activity.findViewById<View>(android.R.id.content), Gravity.FILL_HORIZONTAL, 0, 0)

        if (activity is ComponentActivity) {
            activity.lifecycle.addObserver(ToastLifecycleObserver(popupWindow))
        }

        view.postDelayed(ToastRunnable(popupWindow), showLength)
    }
}
