/*
 * Shows an error dialog with the not-eligible image, no tracker and layout mode 2, taking its text
 * from GoldRiskErrorDialogI18n; its primary button only dismisses it.
 */
package my.com.dorrevia.funding.gold.ui

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.funding.R

class GoldRiskErrorDialog : BaseImageTipsContentSpanDialog() {

    override val tracker: AbsImageTipsDialogTracker?
        get() = null

    override val imageRes: Int
        get() = R.drawable.icon_error_not_eligible

    override val layoutMode: Int
        get() = 2

    /**
     * Built once, when the property is initialized, with the base class's
     * contentSpanClickListener.
     */
    override val i18n: ICommonImageTipsDialogI18n =
        GoldRiskErrorDialogI18n(contentSpanClickListener)

    override fun onPrimaryBtnClick() {
        dismiss()
    }

}
