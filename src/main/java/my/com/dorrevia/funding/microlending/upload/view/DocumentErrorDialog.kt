/*
 * Builds a dialog telling the user a file cannot be uploaded, with title, message and button text
 * set from multilingual keys, each paired with a string resource. The button runs the caller's
 * listener first and then dismisses the dialog. The dialog is also returned, so the caller can
 * close it without a tap.
 */
package my.com.dorrevia.funding.microlending.upload.view

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View

import app.dialog.DialogHelper

import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton
import my.com.dorrevia.funding.R

class DocumentErrorDialog {

    companion object {
        fun showDocumentErrorDialog(
            context: Activity,
            listener: View.OnClickListener
        ): Dialog {
            // The view is inflated with no parent and handed to DialogHelper, which owns how it is
            // attached to the dialog window.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.fund_dialog_can_not_upload, null)
            val dialog = DialogHelper.show(
                context,
                view,
                android.R.color.transparent,
                true,
                null, my.com.dorrevia.common.R.dimen.dialog_margin
            )

            view.findViewById<View>(R.id.dialog_title).setStrInMultilingual(
                "Microlending.uploadPage.InvalidFile.title",
                R.string.fund_uploadPage_InvalidFile_title
            )
            view.findViewById<View>(R.id.dialog_message).setStrInMultilingual(
                "Microlending.uploadPage.InvalidFile.message",
                R.string.fund_uploadPage_InvalidFile_message
            )

            val button = view.findViewById<CommentBottomButton>(R.id.dialog_button)
            button.setStrInMultilingual(
                "Microlending.uploadPage.InvalidFile.ok",
                R.string.fund_got_it
            )
            // The caller's listener runs before dismiss, so it sees the dialog still open and
            // receives the button as its view.
            button.setOnClickListener {
                listener.onClick(it)
                dialog.dismiss()
            }
            return dialog
        }
    }
}
