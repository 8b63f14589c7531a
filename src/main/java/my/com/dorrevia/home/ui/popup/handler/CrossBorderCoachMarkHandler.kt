/*
 * Decides whether the cross-border coach mark dialog appears and shows it: shouldShow reads a
 * stored flag, and show hands the new dialog to the current home fragment, when there is one,
 * before showing it.
 */
package my.com.dorrevia.home.ui.popup.handler

import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.home.coachmark.HomeCrossBordCoachMarkDialog
import my.com.dorrevia.home.ui.popup.handler.interface_.BasePopupHandler
import my.com.dorrevia.home.ui.popup.model.DialogItem

/**
 * Cross-Border Coach Mark 处理器
 */
class CrossBorderCoachMarkHandler : BasePopupHandler() {

    override fun shouldShow(popupItem: DialogItem): Boolean {
        // An unset flag counts as true, so the dialog stays eligible until false is stored.
        return StorageHelper.getBoolean("is_show_cross_bord_coach", true)
    }

    override fun show(popupItem: DialogItem, onComplete: () -> Unit) {
        val dialog = HomeCrossBordCoachMarkDialog()
        getCurrentHomeFragment(popupItem)?.setHomeCrossBordCoachMark(dialog)
        dialog.show(getFragmentManager(popupItem), "homeCrossBordCoachMarkDialog")
    }

}
