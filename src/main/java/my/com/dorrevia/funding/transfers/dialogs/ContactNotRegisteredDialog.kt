/*
 * Shows a fixed-text dialog saying the selected contact is not registered, with a translated
 * title, body and OK button. A tracker built from the dialog handle records page start, page end
 * and the OK click.
 */
package my.com.dorrevia.funding.transfers.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import app.dialog.DialogHelper
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.dialogs.trackers.TransferWalletSpmTracker

class ContactNotRegisteredDialog {
    companion object {
        fun show(activity: Context) {
            // Inflated without a parent, because the view is handed straight to DialogHelper,
            // which places it.
            val view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_transfer_not_on_tng,
                null
            )
            // Each !! throws a NullPointerException if the layout lacks that id, so the layout
            // must contain all three.
            val transferTvTitle = view.findViewById<FontTextView>(R.id.contact_not_register_tv)!!
            val transferTvContent =
                view.findViewById<FontTextView>(R.id.contact_not_register_content)!!
            val transferOk =
                view.findViewById<Button>(R.id.transfer_to_tng_ok)!!
            transferOk.text = translate(
                key = "transfer.multiple_account.button.ok",
                default = my.com.dorrevia.ewallet.library.ui.R.string.ok
            )
            transferTvTitle.text = translate(
                key = "transfer_home.alert.title.selelcted_not_register",
                default = R.string.contact_not_registered
            )
            transferTvContent.text = translate(
                key = "transfer_home.alert.messsage.selected_not_register",
                default = R.string.contact_not_registered_text
            )
            // The dialog is shown before the tracker exists, because the tracker is built from the
            // handle returned here.
            val dialogHandle = DialogHelper.show(
                activity,
                view,
                my.com.dorrevia.ewallet.library.ui.R.drawable.bg_transparent,
                false,
                null,
                my.com.dorrevia.common.R.dimen.picker_toolbar_height
            )

            val tracker = TransferWalletSpmTracker.ContactNotRegisteredSpmTracker(dialogHandle)
            transferOk.setOnClickListener {
                tracker.gotItClick()
                dialogHandle.dismiss()
            }
            // Page end is reported on every dismissal, whether through OK or any other way, so
            // each start pairs with one end.
            dialogHandle.setOnDismissListener {
                tracker.onPageEnd()
            }
            // Page start is reported after the dismiss listener is set, so a dismissal after this
            // point is always tracked.
            tracker.onPageStart()
        }
    }
}
