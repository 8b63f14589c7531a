/*
 * Builds a leave-page confirmation from an inflated binding and CBRLeaveDialogI18n and shows it
 * through DialogHelper, returning its handle. The cancel button carries the leave text and runs
 * onClickListener, while the confirm button carries the stay text and runs onCancelListener; each
 * callback runs before the dialog is dismissed.
 */
package my.com.dorrevia.funding.cbr.common.ui

import android.app.Activity
import android.view.LayoutInflater
import app.dialog.DialogHandle
import app.dialog.DialogHelper
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.funding.cbr.i18n.CBRLeaveDialogI18n
import my.com.dorrevia.funding.databinding.FundViewCbrLeaveDialogBinding

class CBRLeavePageDialog {
    companion object {
        @JvmStatic
        fun show(
            activity: Activity,
            onClickListener: (() -> Unit)? = null,
            onCancelListener: (() -> Unit)? = null,
        ):DialogHandle?{
            // A finishing activity gets no dialog, so callers must handle a null handle.
            if (activity.isFinishing) {
                return null;
            }
            val binding = FundViewCbrLeaveDialogBinding.inflate(LayoutInflater.from(activity))
            val i18n = CBRLeaveDialogI18n()
            binding.run {
                title.text = i18n.title
                message.text = i18n.message
                cancelButton.text = i18n.leave
                confirmButton.text = i18n.stay  //stay
            }
            val dialog = DialogHelper.show(
                activity,
                binding.root,
                R.drawable.dialog_bg_selector,
                true,
                null,
                0
            )
            // Both listeners are optional; a null one still lets the button dismiss.
            binding.cancelButton.setOnClickListener {
                onClickListener?.invoke()
                dialog.dismiss()
            }

            binding.confirmButton.setOnClickListener {
                onCancelListener?.invoke()
                dialog.dismiss()
            }
            return dialog
        }
    }
}
