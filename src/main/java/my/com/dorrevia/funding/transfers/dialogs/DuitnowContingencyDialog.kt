/*
 * Shows a one-button alert for when the DuitNow service is down. show supplies translated texts
 * and a service-down tracker, then calls showContingencyDialog. That method builds the dialog from
 * a two-button layout, hides the left button and fills or hides each text view. It wires the
 * remaining button to tracking, dismissal and an optional callback.
 */
package my.com.dorrevia.funding.transfers.dialogs

import android.content.Context
import android.view.View
import android.widget.TextView
import app.dialog.DialogHandle
import com.torlador.uikitsdk.view.FontTextView
import kotlin.jvm.JvmOverloads
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.funding.transfers.dialogs.trackers.TransferDuitNowSpmTracker

class DuitnowContingencyDialog {

    companion object {

        /**
         * Null or empty text hides the view with GONE instead of leaving a blank slot. For
         * example, a null buttonText removes the button itself.
         */
        fun setText(view: TextView, text: String?) {
            if (!text.isNullOrEmpty()) {
                view.text = text
            } else {
                view.visibility = View.GONE
            }
        }

        /**
         * JvmOverloads lets Java callers pass only a context and leave out the callback.
         */
        @JvmOverloads
        fun show(
            context: Context?,
            buttonCallback: (() -> Unit)? = null
        ) {
            showContingencyDialog(
                context = context,
                titleText = translate(
                    key = "transfer_home.duitnow.service_down.pop_up.title",
                    default = my.com.dorrevia.funding.R.string.fund_duitnow_contingency_title
                ),
                msgText = translate(
                    key = "transfer_home.duitnow.service_down.pop_up.message",
                    default = my.com.dorrevia.funding.R.string.fund_duitnow_contingency_message
                ),
                buttonText = translate(
                    key = "transfer_home.alert.button.ok",
                    default = my.com.dorrevia.ewallet.library.ui.R.string.ok
                ),
                trackerCreator = {
                    TransferDuitNowSpmTracker.ServiceDownSpmTracker(it)
                },
                buttonCallback = buttonCallback
            )
        }

        fun showContingencyDialog(
            context: Context?,
            titleText: String? = null,
            msgText: String? = null,
            buttonText: String? = null,
            trackerCreator: ((handle: DialogHandle) -> IDuitnowContingencyDialogTracker)? = null,
            buttonCallback: (() -> Unit)? = null
        ) {
            // A null context returns before anything is built, shown or tracked.
            if (context == null) {
                return
            }
            val dialogView =
                DialogHandle.Builder(context).customView(R.layout.dialog_common_btn_horizontal, false)
            val dialog = dialogView.build()
            val tvTitle = dialog.findViewById<TextView>(my.com.dorrevia.common.R.id.dialog_title)
            val tvContent =
                dialog.findViewById<TextView>(my.com.dorrevia.common.R.id.dialog_content)
            val leftButton =
                dialog.findViewById<FontTextView>(my.com.dorrevia.common.R.id.dialog_card_cancel)
            val rightButton =
                dialog.findViewById<CommentBottomButton>(my.com.dorrevia.common.R.id.dialog_card_contact)
            // The tracker is created from the built handle, so it exists before any click or
            // exposure. Without a trackerCreator, every tracking call is skipped by the safe
            // calls.
            val tracker = trackerCreator?.invoke(dialog)
            leftButton.visibility = View.GONE

            setText(tvTitle, titleText)

            setText(tvContent, msgText)

            // The button goes through the same TextView path, so an empty buttonText hides the
            // only visible button.
            setText(rightButton, buttonText)

            // On click the order is track, dismiss, then run the callback, so the callback runs
            // after the dialog has closed.
            rightButton.setOnClickListener {
                tracker?.okClick()
                dialog.dismiss()
                buttonCallback?.invoke()
            }

            dialog.show()
            // Exposure is reported only after show, and only when a tracker exists.
            tracker?.exposure()
        }
    }
}
