/*
 * Single-button dialog callback that only dismisses the dialog, with one shared instance for
 * reuse.
 */
package my.com.dorrevia.ewallet.h5.bridge

import my.com.dorrevia.ewallet.commonui.dialog.DialogAction
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog

internal class DismissCallback : TNGDialog.SingleButtonCallback {

  override fun onClick(dialog: TNGDialog, action: DialogAction?) {
    dialog.dismiss()
  }

  companion object {
    val DISMISS_CALLBACK = DismissCallback()
  }

}
