/*
 * Single-button image tips dialog for a failed favourite delete, using DeleteFailedI18n texts. Its
 * primary button only dismisses; the secondary click is not overridden and is left to
 * BaseImageTipsDialog.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.funding.R

class DeleteFailedDialog : BaseImageTipsDialog() {
    override val tracker: Nothing? = null
    override val imageRes: Int = R.drawable.fund_favourite_delete
    override val i18n: ICommonImageTipsDialogI18n = DeleteFailedI18n()

    override val layoutMode: Int
        get() = 1

    override fun onPrimaryBtnClick() {
        this.dismissAllowingStateLoss()
    }
}
