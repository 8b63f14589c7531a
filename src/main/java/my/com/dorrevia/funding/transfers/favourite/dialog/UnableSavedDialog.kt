/*
 * Image tips dialog pairing the favourite delete image with the SavedFailedI18n texts; the primary
 * button only closes it, allowing state loss, and no tracker is given.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.funding.R

class UnableSavedDialog : BaseImageTipsDialog() {


    override val imageRes: Int = R.drawable.fund_favourite_delete

    override val i18n: ICommonImageTipsDialogI18n = SavedFailedI18n()

    override val layoutMode: Int
        get() = 1

    override fun onPrimaryBtnClick() {
        dismissAllowingStateLoss()
    }

    override val tracker: Nothing? = null

}
