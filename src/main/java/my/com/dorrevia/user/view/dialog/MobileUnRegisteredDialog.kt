/*
 * Shows an image tips dialog for an unregistered mobile number: the primary button goes to sign-up
 * from login, the borderless secondary button only closes it, and no tracker is attached.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.user.R
import my.com.dorrevia.user.router.UserRouter

class MobileUnRegisteredDialog : BaseImageTipsDialog() {
    override val layoutMode = 2
    override val imageRes = R.drawable.mobile_number_unregistered_icon
    override val i18n = MobileUnRegisteredI18n()

    override fun secondaryBtnNoStyle() = true


    /**
     * With no attached context, navigation is skipped but the dialog still dismisses.
     */
    override fun onPrimaryBtnClick() {
        context?.let { UserRouter.navigateToRegisterFromLogin(it) }
        dismiss()
    }

    override fun onSecondaryBtnClick() {
        dismiss()
    }

    override val isSecondaryButtonBorderless: Boolean
        get() = true
    override val tracker: AbsImageTipsDialogTracker? = null

}
