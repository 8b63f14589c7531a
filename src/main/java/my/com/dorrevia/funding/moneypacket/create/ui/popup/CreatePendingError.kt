package my.com.dorrevia.funding.moneypacket.create.ui.popup

import my.com.dorrevia.funding.moneypacket.common.ui.popup.RequestPendingDialog

class CreatePendingError : RequestPendingDialog() {

  /**
   * Finishes the host activity when the primary button is clicked
   */
  override fun onPrimaryBtnClick() {
    // `activity` can be null once the fragment is detached. The safe call then leaves out the
    // finish step.
    activity?.finish()
  }

}
