/*
 * Image tips dialog showing the NoFavouriteI18n texts beside the favourite delete image; its only
 * button closes it, and it supplies no tracker.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.funding.R

class NoFavouriteDialog : BaseImageTipsDialog() {

    override val imageRes: Int = R.drawable.fund_favourite_delete

    override val i18n: ICommonImageTipsDialogI18n = NoFavouriteI18n()

    override val layoutMode: Int
        get() = 1

    override fun onPrimaryBtnClick() {
        dismissAllowingStateLoss()
    }

    override val tracker: Nothing? = null

}
