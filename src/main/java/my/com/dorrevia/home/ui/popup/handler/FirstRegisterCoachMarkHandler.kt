/*
 * Shows the first-register coach mark when a stored flag allows it, and tells the home fragment
 * when it is dismissed. show builds a result key, listens on it, passes the same key to the dialog
 * in its arguments, registers the dialog with the home fragment and then shows it.
 */
package my.com.dorrevia.home.ui.popup.handler

import my.com.dorrevia.common.aliservice.storage.StorageHelper
import android.os.Bundle
import my.com.dorrevia.home.coachmark.HomeFirstRegisterCoachMarkDialog
import my.com.dorrevia.home.ui.popup.handler.interface_.BasePopupHandler
import my.com.dorrevia.home.ui.popup.model.DialogItem

/**
 * First Register Coach Mark 处理器
 */
class FirstRegisterCoachMarkHandler : BasePopupHandler() {

    override fun shouldShow(popupItem: DialogItem): Boolean {
        // An unset flag counts as false, so nothing is shown until true is stored.
        return StorageHelper.getBoolean("isbootfrist", false)
    }

    override fun show(popupItem: DialogItem, onComplete: () -> Unit) {
        val dialog = HomeFirstRegisterCoachMarkDialog()
        val requestKey = getResultKey("homeFirstRegisterCoachMarkDialog")

        // The listener is registered before the dialog is shown, so a result under requestKey
        // reaches onFirstRegisterDismissed.
        setupFragmentResultListener(popupItem, requestKey) {
            getMysHomeFragment(popupItem)?.onFirstRegisterDismissed()
        }

        dialog.arguments = Bundle()
            .apply {
                putString("homepage_popup_request_key", requestKey)
            }
        getMysHomeFragment(popupItem)?.setFirstRegisterCoachMark(dialog)
        dialog.show(getFragmentManager(popupItem), "homeFirstRegisterCoachMarkDialog")
    }
}
