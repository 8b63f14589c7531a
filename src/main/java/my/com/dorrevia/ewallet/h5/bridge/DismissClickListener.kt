/*
 * Supplies a shared, stateless dialog button callback that only dismisses the dialog it was
 * clicked in, so every caller can reuse one instance.
 */
package my.com.dorrevia.ewallet.h5.bridge

import my.com.dorrevia.ewallet.commonui.dialog.DialogAction
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog

/**
 * Click and dismiss the dialog.
 *
 */
internal class DismissClickListener : TNGDialog.SingleButtonCallback {
    override fun onClick(dialog: TNGDialog, which: DialogAction?) {
        dialog.dismiss()
    }

    companion object {

        val instance = DismissClickListener()
    }
}
