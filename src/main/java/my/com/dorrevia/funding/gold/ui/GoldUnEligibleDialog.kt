/*
 * Shows a not-eligible dialog with the same image and layout mode as the risk error dialog, but
 * its primary button goes to the home screen instead of dismissing.
 */
package my.com.dorrevia.funding.gold.ui

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.funding.R

class GoldUnEligibleDialog : BaseImageTipsContentSpanDialog() {

    override val tracker: AbsImageTipsDialogTracker?
        get() = null

    override val layoutMode: Int
        get() = 2

    override val imageRes: Int
        get() = R.drawable.icon_error_not_eligible

    /**
     * This is a getter, so every read creates a new GoldEligibleDialogI18n, while the risk dialog
     * builds its text holder only once.
     */
    override val i18n: ICommonImageTipsDialogI18n
        get() = GoldEligibleDialogI18n()


    override fun onPrimaryBtnClick() {
        DeepLinkHelper.navigateToHome(requireActivity())
    }
}
