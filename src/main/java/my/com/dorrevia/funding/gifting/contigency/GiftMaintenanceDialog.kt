/*
 * Shows a maintenance notice as an image-tips dialog with texts from MaintenanceInProgressI18n; it
 * reports to no tracker, and its primary button only closes it.
 */
package my.com.dorrevia.funding.gifting.contigency

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n

class GiftMaintenanceDialog : BaseImageTipsDialog() {
    override val tracker: AbsImageTipsDialogTracker? = null
    override val i18n: ICommonImageTipsDialogI18n = MaintenanceInProgressI18n()
    override val imageRes: Int get() {
        return R.drawable.maintenance_visual
    }

    /**
     * The layout mode value is read by BaseImageTipsDialog, where its meaning is set.
     */
    override val layoutMode: Int
        get() = 2

    override fun onPrimaryBtnClick() {
        dismiss()
    }
}
