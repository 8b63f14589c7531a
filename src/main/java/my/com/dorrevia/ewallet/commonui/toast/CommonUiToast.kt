/*
 * Shows a toast-like message as an AlertDialog inflated from a layout, with an icon, a title and
 * an optional content line, and then closes it after a given time. Two paths dismiss it: a
 * ToastRunnable posted with a delay on the dialog's view, and a ToastLifecycleObserver that
 * dismisses it on the activity's ON_DESTROY when the activity is a ComponentActivity. Both hold
 * the dialog weakly.
 */
package my.com.dorrevia.ewallet.commonui.toast

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.ewallet.library.ui.R

object CommonUiToast {

    const val LENGTH_SHORT = 2000L
    const val LENGTH_LONG = 3500L

    @JvmStatic
    @SuppressLint("InflateParams")
    fun show(
        activity: Activity?, @DrawableRes iconResId: Int, title: String,
        content: String?, showLength: Long, onDismissListener: DialogInterface.OnDismissListener? = null
    ) {
        // A null or finishing activity gets no dialog, so the dismiss listener is not called
        // either.
        if (activity == null || activity.isFinishing) {
            return
        }
        val inflater = activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.common_ui_toast, null)
        view.findViewById<ImageView>(R.id.toast_icon).setImageResource(iconResId)
        view.findViewById<FontTextView>(R.id.toast_title).text = title
        val contentTv = view.findViewById<FontTextView>(R.id.toast_content)
        // Null or empty content hides the content line with GONE, so it takes no space instead of
        // leaving a blank row.
        if (content.isNullOrEmpty()) {
            contentTv.visibility = View.GONE
        } else {
            contentTv.visibility = View.VISIBLE
            contentTv.text = content
        }
        val alertDialog = AlertDialog.Builder(activity)
            .setView(view)
            .setCancelable(true)
            .setOnDismissListener(onDismissListener)
            .create()
        alertDialog.show()
        if (activity is ComponentActivity) {
            activity.lifecycle.addObserver(ToastLifecycleObserver(alertDialog))
        }
        // showLength is in milliseconds, so passing LENGTH_SHORT closes the dialog after 2000 ms
        // unless the user cancels it first, since it is cancelable.
        view.postDelayed(ToastRunnable(alertDialog), showLength)
    }
}
