/*
 * Shows a one-button dialog saying an account is not registered, with a title and message supplied
 * by the caller. It reports exposure and OK clicks to an SPM tracker and to CleverTap.
 */
package my.com.dorrevia.funding.transfers.dialogs

import android.content.Context
import android.view.LayoutInflater
import app.dialog.DialogHelper
import kotlin.jvm.JvmStatic
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.databinding.FundDialogDuitnowContactNotFoundBinding
import my.com.dorrevia.funding.transfers.dialogs.trackers.AccountNotRegisteredSpmTracker

class AccountNotRegisteredDialog {

    companion object {

        @JvmStatic
        fun show(
            context: Context?,
            title: String?,
            message: String?
        ) {
            // With a null context the call does nothing: nothing is inflated, shown or tracked.
            if (context == null) {
                return
            }

            // The tracker receives the companion object as its page argument.
            val tracker = AccountNotRegisteredSpmTracker(this)
            val binding = FundDialogDuitnowContactNotFoundBinding.inflate(
                LayoutInflater.from(context), null, false
            )
            binding.btnOk.text = translate(
                "transfer_home.duitnow_notregister_popup.btn",
                R.string.common_btn_ok
            )
            binding.tvDialogTitle.text = title
            binding.tvDialogContent.text = message
            // Displays the inflated root on a transparent background with the funding dialog
            // margin. The returned handle is kept so the OK button can close the dialog.
            val handle = DialogHelper.show(
                context,
                binding.root.rootView,
                my.com.dorrevia.ewallet.library.ui.R.drawable.bg_transparent,
                false,
                null,
                my.com.dorrevia.funding.R.dimen.funding_dialog_margin
            )
            // On OK, both trackers record the click before the dialog is dismissed.
            binding.btnOk.setOnClickListener {
                tracker.onOkClick()
                CleverTapTracker.AccountNotRegisteredDialog.okClick()
                handle.dismiss()
            }
            // Exposure is reported only after DialogHelper has shown the dialog.
            tracker.onExposure()
        }
    }
}
