/*
 * Open single-action image tips dialog for an invalid DuitNow ID. It shows the not-registered
 * image with InvalidDuitNow18n texts, and its primary button only dismisses it without posting a
 * fragment result.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.funding.R

open class InvalidDuitNowDialog : BaseImageTipsDialog() {
    override val tracker: Nothing? = null
    override val imageRes: Int = R.drawable.fund_id_not_registered_visual
    override val i18n: ICommonImageTipsDialogI18n = InvalidDuitNow18n()
    override val layoutMode: Int
        get() = 1

    override fun onPrimaryBtnClick() {
        this.dismissAllowingStateLoss()
    }

    companion object {
        internal const val REQUEST_KEY = "REQUEST_KEY"
    }

}
