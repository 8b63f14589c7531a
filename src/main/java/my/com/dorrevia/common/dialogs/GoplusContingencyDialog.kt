/*
 * Shows a one-button dialog built with DialogHandle from a shared horizontal-button layout. Any
 * null title, message or button text is replaced by a translated default. The cancel view is
 * hidden, and the OK button tracks a click, dismisses the dialog and then runs the optional
 * callback. GoplusDialogTracker records an exposure right after the dialog shows.
 */
package my.com.dorrevia.common.dialogs

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import app.dialog.DialogHandle
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.R
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton

@StabilityInferred(parameters = 1)
class GoplusContingencyDialog {

    companion object {

        @JvmOverloads
        fun show(
                context: Context,
                title: String? = null,
                message: String? = null,
                buttonText: String? = null,
                buttonCallback: (() -> Unit)? = null
        ) {
            // a splash screen may be finishing, so show on the top activity instead
            var tContext = context
            // The check matches the class simple name ignoring case. For example, a context of
            // class SplashActivity is swapped for the top activity when one exists; otherwise the
            // given context is kept.
            if (context.javaClass.simpleName.contains("Splash", ignoreCase = true)) {
                val topActivity = TopActivityProvider.instance.getTopActivity()
                if (topActivity != null) {
                    tContext = topActivity
                }
            }
            // Only null falls back to the translated default; an empty string is shown as given.
            val mTitle = title ?: "homepage.dialog.title.will_back".translate(R.string.common_goplus_contigency_title)
            val mMessage = message ?: "homepage.dialog.content.will_back".translate(R.string.common_goplus_contigency_message)
            val mButtonText = buttonText ?: "tpa_ppu_.pay_result.mmfdialog.btnok".translate(my.com.dorrevia.ewallet.library.ui.R.string.ok)
            val dialogHandle = DialogHandle.Builder(tContext)
                    .layout(my.com.dorrevia.ewallet.library.ui.R.layout.dialog_common_btn_horizontal, false)
                    .build()

            val tvTitle: TextView = dialogHandle.findViewById(my.com.dorrevia.ewallet.library.ui.R.id.dialog_title)
            val tvContent: TextView = dialogHandle.findViewById(my.com.dorrevia.ewallet.library.ui.R.id.dialog_content)
            val tvCancel: FontTextView = dialogHandle.findViewById(my.com.dorrevia.ewallet.library.ui.R.id.dialog_card_cancel)
            val btnOk: CommentBottomButton = dialogHandle.findViewById(my.com.dorrevia.ewallet.library.ui.R.id.dialog_card_contact)

            // Hiding the cancel view leaves the OK button as the only action.
            tvCancel.visibility = View.GONE
            tvTitle.text = mTitle
            tvContent.text = mMessage
            btnOk.text = mButtonText

            // The click is tracked before the dismiss, and the callback runs only after the dialog
            // is dismissed.
            btnOk.setOnClickListener {
                GoplusDialogTracker.okClicked(dialogHandle)
                dialogHandle.dismiss()
                buttonCallback?.invoke()
            }
            dialogHandle.show()
            GoplusDialogTracker.expose(dialogHandle)
        }

    }

}
