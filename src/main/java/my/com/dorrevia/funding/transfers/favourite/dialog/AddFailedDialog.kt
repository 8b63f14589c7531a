/*
 * Image tips dialog with the add-failure texts from AddFailedI18n and the favourite delete image.
 * Both buttons only dismiss it and post no result.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.funding.R

class AddFailedDialog : BaseImageTipsDialog() {
    override val tracker: Nothing? = null
    override val imageRes: Int = R.drawable.fund_favourite_delete
    override val i18n: ICommonImageTipsDialogI18n = AddFailedI18n()
    override val layoutMode: Int
        get() = 1

    override fun onPrimaryBtnClick() {
        // dismissAllowingStateLoss still dismisses when the host's state has already been saved.
        this.dismissAllowingStateLoss()
    }

    override fun onSecondaryBtnClick() {
        this.dismissAllowingStateLoss()
    }
}
