/*
 * Builds simple custom dialogs: each inflates a layout, fills its texts from a DataDialog and
 * passes the view to DialogHelper.show. The returned handle is later used to dismiss the dialog.
 * There are three entry points: a one-button confirm, a two-button choice, and a short-lived saved
 * toast that closes itself after two seconds.
 */
package my.com.dorrevia.common.dialogs

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.dialog.DialogHandle
import app.dialog.DialogHelper
import com.torlador.uikitsdk.view.FontTextView
import java.lang.ref.WeakReference
import my.com.dorrevia.common.R
import my.com.dorrevia.common.model.DataDialog

class ServiceDialog {
    companion object {

        fun sConfirmDialog(activity: Context, dDialog: DataDialog, block: (() -> Unit)? = null) {
            val context = WeakReference(activity).get() ?: return
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(R.layout.dialog_service_confirm_view, null)

            val ivHeadImg = view.findViewById<ImageView>(R.id.iv_head_img)
            // Without a headImage, the layout's own image stays in place.
            dDialog.headImage?.let {
                ivHeadImg.setImageResource(it)
            }
            val tvTitle = view.findViewById<FontTextView>(R.id.tv_title)
            tvTitle.text = dDialog.title
            val tvSubtitle = view.findViewById<FontTextView>(R.id.tv_subtitle)
            // The subtitle view is filled and made visible only when subTitle is non-null.
            // Otherwise its layout visibility is kept.
            dDialog.subTitle?.let {
                tvSubtitle.text = it
                tvSubtitle.visibility = View.VISIBLE
            }
            val btnPositive = view.findViewById<FontTextView>(R.id.btn_positive)
            btnPositive.text = dDialog.positiveText
            // The dialog is shown before the click listeners are attached. The listeners capture
            // the returned handle so they can dismiss it.
            val handle: DialogHandle = DialogHelper.show(
                activity, view, my.com.dorrevia.ewallet.library.ui.R.drawable.bg_transparent, false,
                null, my.com.dorrevia.ewallet.library.ui.R.dimen.clear_button_min_height
            )
            // Dismisses first and then runs the optional callback, so the callback runs after the
            // dialog has closed.
            btnPositive.setOnClickListener {
                handle.dismiss()
                block?.invoke()
            }
        }

        /**
         * block1 is optional and belongs to the negative button. block is required and belongs to
         * the positive button.
         */
        fun sEnableDialog(activity: Activity, dDialog: DataDialog, block1: (() -> Unit)? = null, block: () -> Unit) {
            val activity1 = WeakReference(activity).get() ?: return
            val layoutInflater = LayoutInflater.from(activity1)
            val view = layoutInflater.inflate(R.layout.dialog_service_enable_view, null)
            val tvTitle = view.findViewById<FontTextView>(R.id.tv_title)
            tvTitle.text = dDialog.title
            val tvSubtitle = view.findViewById<FontTextView>(R.id.tv_subtitle)
            dDialog.subTitle?.let {
                tvSubtitle.text = it
                tvSubtitle.visibility = View.VISIBLE
            }

            val btnNegative = view.findViewById<FontTextView>(R.id.btn_negative)
            btnNegative.text = dDialog.negativeText
            val btnPositive = view.findViewById<FontTextView>(R.id.btn_positive)
            btnPositive.text = dDialog.positiveText
            val handle: DialogHandle = DialogHelper.show(
                activity, view, my.com.dorrevia.ewallet.library.ui.R.drawable.bg_transparent, false,
                null, my.com.dorrevia.ewallet.library.ui.R.dimen.clear_button_min_height
            )
            // The order here is the reverse of the positive button: block1 runs while the dialog
            // is still showing, and the dialog is dismissed afterwards.
            btnNegative.setOnClickListener {
                block1?.invoke()
                handle.dismiss()
            }
            btnPositive.setOnClickListener {
                handle.dismiss()
                block.invoke()
            }
        }

        /**
         * JvmStatic makes this a static method for Java callers of ServiceDialog.
         */
        @JvmStatic
        fun toastSaved(activity: Activity, dDialog: DataDialog, block: (() -> Unit)? = null) {
            val activity1 = WeakReference(activity).get() ?: return
            val layoutInflater = LayoutInflater.from(activity1)
            val view = layoutInflater.inflate(R.layout.toast_success_save, null)
            val tvTitle = view.findViewById<FontTextView>(R.id.tv_title)
            tvTitle.text = dDialog.title
            val handle: DialogHandle = DialogHelper.show(
                activity, view, my.com.dorrevia.ewallet.library.ui.R.drawable.bg_transparent, false,
                null, R.dimen.picker_toolbar_height
            )
            // After 2000 ms on the main thread, the toast is dismissed only if the activity is
            // neither finishing nor destroyed and the handle still reports showing.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!activity1.isFinishing && !activity1.isDestroyed && handle.isShowing) {
                    handle.dismiss()
                }
                // The callback runs after the delay even when the dismiss was skipped.
                block?.invoke()
            }, 2000)
        }
    }
}
