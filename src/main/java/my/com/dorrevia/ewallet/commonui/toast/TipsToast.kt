/*
 * Shows a tip as an AlertDialog inflated from a layout with an icon (a tick drawable by default)
 * and one message line, then closes it after showLength milliseconds. A posted ToastRunnable
 * dismisses it, and so does a ToastLifecycleObserver on ON_DESTROY when the activity is a
 * ComponentActivity. Both hold the dialog weakly.
 */
package my.com.dorrevia.ewallet.commonui.toast

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.ewallet.library.ui.R

object TipsToast {

    const val LENGTH_SHORT = 2000L
    const val LENGTH_LONG = 3500L

    @SuppressLint("InflateParams")
    fun show(
            activity: Activity?,
            @DrawableRes iconResId: Int = R.drawable.profile_ic_tick,
            content: String?,
            showLength: Long,
            onDismissListener: DialogInterface.OnDismissListener? = null
    ) {
        // A destroyed activity is rejected here as well as a null or finishing one, and no dismiss
        // listener fires in that case.
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return
        }
        val inflater =
                activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.kit_tips_toast, null)
        view.findViewById<ImageView>(R.id.tips_icon).setImageResource(iconResId)
        val tips: TextView = view.findViewById<FontTextView>(R.id.tips_msg)
        // Null or empty content leaves the layout's own text in place, because the message view is
        // never hidden.
        if (!TextUtils.isEmpty(content)) {
            tips.text = content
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
        // With LENGTH_LONG the runnable dismisses the dialog after 3500 ms.
        view.postDelayed(ToastRunnable(alertDialog), showLength)
    }
}
