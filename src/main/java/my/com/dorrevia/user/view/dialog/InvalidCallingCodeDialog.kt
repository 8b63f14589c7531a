/*
 * An image-tips dialog for an invalid calling code, with no tracker and a primary button that only
 * closes it.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.user.R

class InvalidCallingCodeDialog : BaseImageTipsDialog() {

    override val imageRes: Int
        get() = R.drawable.user_invalid_code_icon

    /**
     * A new InvalidCallingCodeDialogI18n is built on every read.
     */
    override val i18n: ICommonImageTipsDialogI18n
        get() = InvalidCallingCodeDialogI18n()

    override val tracker: AbsImageTipsDialogTracker?
        get() = null

    override val layoutMode: Int
        get() = 1

    override fun onPrimaryBtnClick() {
        dismiss()
    }
}
