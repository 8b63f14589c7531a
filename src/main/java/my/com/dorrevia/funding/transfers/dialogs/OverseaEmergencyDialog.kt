package my.com.dorrevia.funding.transfers.dialogs

import my.com.dorrevia.common.R as CommonR
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n

/**
 * The click callback is held as a constructor parameter, so a dialog recreated by the system
 * through the no-argument path cannot carry it and its button only closes it.
 */
class OverseaEmergencyDialog(val click: () -> Unit = {}) : BaseImageTipsDialog(){
    override val layoutMode: Int
        get() = 1
    override val imageRes: Int = CommonR.drawable.common_img_contingency
    override val i18n: ICommonImageTipsDialogI18n = I18n()
    override val tracker: AbsImageTipsDialogTracker = OverseaTracker(this)

    override fun onPrimaryBtnClick() {
        // The caller's action runs before dismiss.
        click()
        dismiss()
    }
}
