/*
 * Shows the scan-and-pay coach mark and, when it does, drops the cross-border coach mark from the
 * shared DialogQueue. show follows a result-key pattern: build a key, listen on it, pass it to the
 * dialog in its arguments, then show. The queue moves on only when a result arrives under that
 * key.
 */
package my.com.dorrevia.home.ui.popup.handler

import my.com.dorrevia.common.aliservice.storage.StorageHelper
import android.os.Bundle
import my.com.dorrevia.common.aliservice.amcs.getHomePageScanAndPayCoachMarkSwitch
import my.com.dorrevia.home.bottombar.HomeBottomBarAmcsCenter
import my.com.dorrevia.home.coachmark.CoachMarkSpStore
import my.com.dorrevia.home.coachmark.HomeScanAndPayCoachMarkDialog
import my.com.dorrevia.home.ui.popup.handler.interface_.BasePopupHandler
import my.com.dorrevia.home.ui.popup.model.DialogItem
import my.com.dorrevia.home.ui.popup.model.DialogType
import my.com.dorrevia.home.ui.popup.queue.DialogQueue

class ScanPayCoachMarkHandler(private val dialogQueue: DialogQueue): BasePopupHandler() {

    override fun shouldShow(popupItem: DialogItem): Boolean {
        // All four checks must pass. A stored true first-register flag blocks this coach mark,
        // while an unset scan-and-pay status counts as true.
        val isNotFirstRegister = !StorageHelper.getBoolean("isbootfrist", false)
        return getHomePageScanAndPayCoachMarkSwitch() && isNotFirstRegister &&
                CoachMarkSpStore().getCoachMarkShowStatus("home_page_scan_and_pay_flag", true) &&
                HomeBottomBarAmcsCenter.bottomNaviScanEnable()
    }

    override fun show(popupItem: DialogItem, onComplete: () -> Unit) {
        // The cancel runs before the dialog is built, so it takes effect even if showing fails.
        dialogQueue.cancelPopupType(DialogType.HOME_CROSS_BORDER_COACH_MARK)
        val dialog = HomeScanAndPayCoachMarkDialog()
        val requestKey = getResultKey("homeScanAndPayCoachMarkDialog")

        setupFragmentResultListener(popupItem, requestKey) { onComplete.invoke() }

        dialog.arguments = Bundle().apply {
            putString("homepage_popup_request_key", requestKey)
        }
        getMysHomeFragment(popupItem)?.setScanAndPayCoachMark(dialog)
        dialog.show(getFragmentManager(popupItem), "homeScanAndPayCoachMarkDialog")
    }
}
