/*
 * Shows the universal search coach mark once search is supported, first-register is not pending
 * and the stored shown status is still false. show removes this popup type from the shared queue
 * and ties onComplete to the dialog's dismissal. It registers and shows the dialog only when the
 * dialog is not already active.
 */
package my.com.dorrevia.home.ui.popup.handler

import android.content.DialogInterface
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.home.coachmark.CoachMarkSpStore
import my.com.dorrevia.home.coachmark.UniversalSearchCoachMarkDialog
import my.com.dorrevia.home.help.HomeSearchHelper
import my.com.dorrevia.home.ui.popup.handler.interface_.BasePopupHandler
import my.com.dorrevia.home.ui.popup.model.DialogItem
import my.com.dorrevia.home.ui.popup.model.DialogType
import my.com.dorrevia.home.ui.popup.queue.DialogQueue

/**
 * Universal Search Coach Mark 处理器
 */
class UniversalSearchCoachMarkHandler(private val dialogQueue: DialogQueue): BasePopupHandler() {

    override fun shouldShow(popupItem: DialogItem): Boolean {
        // Unlike the scan-and-pay check, an unset coach mark status counts as false here, so the
        // dialog stays eligible until true is stored.
        return HomeSearchHelper.isSupportSearch() && !StorageHelper.getBoolean("isbootfrist", false) &&
               !CoachMarkSpStore().getCoachMarkShowStatus("universal_search_coach_mark_flag", false)
    }

    override fun show(popupItem: DialogItem, onComplete: () -> Unit) {
        // cancel the popup type
        dialogQueue.cancelPopupType(DialogType.HOME_UNIVERSAL_SEARCH_COACH_MARK)
        val dialog = UniversalSearchCoachMarkDialog()
        // The queue moves on when the dialog is dismissed.
        dialog.onDismissListener = DialogInterface.OnDismissListener { onComplete() }
        // A failure to show is logged and onComplete is invoked.
        try {
            // When the dialog reports itself active, it is neither handed to the home fragment nor
            // shown again.
            if (!dialog.isActive()) {
                getMysHomeFragment(popupItem)?.setUniversalSearchCoachMark(dialog)
                dialog.show(getFragmentManager(popupItem), "UniversalSearchCoachMarkDialog")
            }
        } catch (e: Exception) {
            LogUtils.d("UniversalSearchCoachMarkHandler show exception: ${e.message}")
            onComplete()
        }
    }

}
