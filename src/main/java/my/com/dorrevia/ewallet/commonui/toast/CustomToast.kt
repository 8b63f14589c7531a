/*
 * Implements IToast as a short-lived dialog built in code: a rounded vertical card with a green
 * check icon above up to three lines of bold text. The dialog is created lazily on first access,
 * so onDismiss and show work on the same instance. show waits until the activity is at least
 * RESUMED, displays the dialog, suspends for the duration and then dismisses it in a finally
 * block.
 */
package my.com.dorrevia.ewallet.commonui.toast

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.torlador.uikitsdk.view.FontTextView
import kotlinx.coroutines.delay
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

internal class CustomToast(
        val activity: ComponentActivity,
        val message: CharSequence,
        @ColorInt val toastBackGround: Int = 0xFFFFFFFF.toInt() //背景色
) : IToast {

    private fun getToastView(): View {
        return LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            background = GradientDrawable().apply {
                cornerRadius = TngDensityUtil.dp2px(8f).toFloat()
                setColor(toastBackGround)
            }
            TngDensityUtil.dp2px(16).let {
                setPadding(it, it, it, it)
            }
            minimumWidth = TngDensityUtil.dp2px(130)
        }.also {
            val imageView = ImageView(activity).apply {
                setImageResource(R.drawable.kit_toast_check_green)
            }
            it.addView(imageView)
        }.also { layout ->
            val content = FontTextView(activity, activity.getString(R.string.font_type_rb_Bold)).apply {
                gravity = Gravity.CENTER
                text = message
                setLineSpacing(TngDensityUtil.dp2px(4f).toFloat(), 1f)
                setTextSize(16f)
                setPadding(0, TngDensityUtil.dp2px(8), 0, 0)
                // The text colour follows the background. Exactly opaque white (0xFFFFFFFF) gets
                // dark text 0xFF282828, and any other colour, such as DKGRAY from TngToast's BLACK
                // theme, gets white text.
                setTextColor(if (toastBackGround == 0xFFFFFFFF.toInt()) 0xFF282828.toInt() else 0xFFFFFFFF.toInt())
                maxLines = 3
            }
            layout.addView(content)
        }
    }

    /**
     * Lazy, so a listener set by onDismiss before show lands on the same dialog that show later
     * displays.
     */
    val dialog by lazy { lazyInitDialog() }

    /**
     * setCanceledOnTouchOutside(false) ignores taps outside the card, while setCancelable(true)
     * still lets the back key close it.
     */
    private fun lazyInitDialog(): AlertDialog = getToastView().run {
        AlertDialog.Builder(activity, R.style.Tngd_Toast_Light)
                .setView(this)
                .setCancelable(true)
                .create()
                .apply { setCanceledOnTouchOutside(false) }
    }

    override fun show(duration: Int) {
        // launchWhenResumed suspends until the activity is resumed, so a call made while it is
        // paused shows the toast only once it resumes.
        activity.lifecycleScope.launchWhenResumed {
            dialog.show()
            try {
                delay(duration.toLong())
            } finally {
                // finally runs both after a normal timeout and when the lifecycle scope cancels
                // the coroutine, so the dialog is dismissed either way.
                dialog.dismiss()
            }
        }
    }

    /**
     * The dialog keeps only one listener, so a later call replaces the earlier callback.
     */
    override fun onDismiss(callback: () -> Unit): CustomToast {
        dialog.setOnDismissListener {
            callback()
        }
        return this
    }
}
